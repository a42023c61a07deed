/*
 * Saves a vehicle under a new name when the keyboard action fires in a dialog's text field. It
 * reads the text, dismisses the dialog and passes the vehicle and name to the view model's
 * saveVehicle.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.activities.MyVehiclesActivity;
import com.shop.pelmetix.models.UserVehicle;
import compat.CompatHelper;

public final class VehicleEditorActionListener implements TextView.OnEditorActionListener {
    public final MyVehiclesActivity activity;
    public final TextInputEditText editText;
    public final g.f_2 dialog;
    public final UserVehicle vehicle;

    public VehicleEditorActionListener(MyVehiclesActivity activity, TextInputEditText editText, g.f_2 dialog, UserVehicle vehicle) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
        this.vehicle = vehicle;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        MyVehiclesActivity screen = activity;
        TextInputEditText textInputEditText = editText;
        // Null text is saved as an empty name.
        String name = textInputEditText.getText() != null ? CompatHelper.textOf(textInputEditText) : "";
        dialog.dismiss();
        screen.viewModel.saveVehicle(vehicle, name);
        // Returning true consumes every editor action, whatever actionId is, so the keyboard's
        // default handling does not run.
        return true;
    }
}
