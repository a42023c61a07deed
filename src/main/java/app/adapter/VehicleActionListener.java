/*
 * Handles taps on a vehicle entry on the vehicles screen by action code. Code 0 opens the
 * insurance screen for that vehicle, 1 shows a rename dialog, and any other code asks before
 * deleting. Each branch first requires a screen and a vehicle id, and does nothing without them.
 * The rename dialog is built by hand around a text field. Its save button and the keyboard's
 * editor action each go through a separate listener that receives the field and the vehicle; the
 * editor-action listener also receives the dialog.
 */
package app.adapter;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import app.pelmetix.handlers.ResultHandler;
import app.listeners.DialogActionListener;
import app.listeners.EditTextShowListener;
import app.listeners.GenericDialogClickListener;
import app.listeners.VehicleEditorActionListener;
import app.res.StringResources;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.MyVehiclesActivity;
import com.shop.pelmetix.models.UserVehicle;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;
import app.dialog.DialogParams;
import app.dialog.AppDialog;

public final class VehicleActionListener implements View.OnClickListener {

    /**
     * Fixed at construction; it selects the branch taken in onClick.
     */
    public final int action;
    public final MyVehiclesActivity activity;
    public final UserVehicle vehicle;

    public VehicleActionListener(MyVehiclesActivity activity, UserVehicle vehicle, int action) {
        this.action = action;
        this.activity = activity;
        this.vehicle = vehicle;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {

            // Action 0: open insurance for the vehicle
            case 0:
                // getId returns a boxed number. The null check guards the longValue unboxing
                // below, which would otherwise throw.
                if (activity != null && vehicle.getId() != null) {
                    Intent intent = new Intent(activity, InsuranceActivity.class);
                    // The id is sent as a long extra under this key, so the receiving screen must
                    // read it with the same key and as a long.
                    intent.putExtra("com.shop.pelmetix.extra.VEHICLE_ID", vehicle.getId().longValue());
                    activity.startActivity(intent);
                    FcmHelper.overrideSlideInRight(activity);
                }
                break;

            // Action 1: rename the vehicle
            case 1:
                if (activity != null && vehicle.getId() != null) {

                    TextInputLayout layout = new TextInputLayout(activity, null);
                    layout.setHint(activity.getString(StringResources.my_vehicles_nickname_hint));
                    layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

                    TextInputEditText editText = new TextInputEditText(layout.getContext(), null);
                    editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                    // Converts 16dp to pixels. For example, at density 2.0 this gives 32 px
                    // horizontal and 16 px vertical padding; the int cast drops any fraction.
                    int horizontalPadding = (int)(16 * activity.getResources().getDisplayMetrics().density);
                    int verticalPadding = horizontalPadding / 2;
                    editText.setPadding(horizontalPadding, verticalPadding,
                            horizontalPadding, verticalPadding);

                    if (vehicle.getNickname() != null) {
                        // Prefills the current nickname after normalizing it. With no nickname the
                        // field starts empty.
                        editText.setText(FormatUtils.normalize(vehicle.getNickname()));
                    }

                    layout.addView(editText);

                    // Applies 20dp container padding: at density 2.0 that is 40 px on the sides
                    // and 20 px on top and bottom.
                    int containerPadding = (int)(20 * activity.getResources().getDisplayMetrics().density);
                    int containerVerticalPadding = containerPadding / 2;
                    layout.setPadding(containerPadding, containerVerticalPadding,
                            containerPadding, containerVerticalPadding);

                    // Caps the typed name at 100 characters. setFilters replaces any filters the
                    // field already had.
                    editText.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(100)
                    });

                    ResultHandler builder = new ResultHandler(activity);
                    builder.setTitle(StringResources.my_vehicles_rename);
                    ((DialogParams) builder.target).view = layout;
                    // Saving goes through GenericDialogClickListener code 1, which is given the
                    // edit field and the vehicle.
                    builder.setPositiveButton(StringResources.my_vehicles_save, new GenericDialogClickListener(activity, editText, vehicle, 1));
                    builder.setNegativeButton(StringResources.cancel, null);
                    // The dialog is created rather than shown here, so the show listener and
                    // editor listener can be attached before it appears.
                    g.f_2 dialog = builder.createDialog();

                    // EditTextShowListener is given the field and runs once the dialog is shown.
                    dialog.setOnShowListener(new EditTextShowListener(editText));
                    // Gives the keyboard's action key its own handler, which also holds the dialog
                    // so it can act on it.
                    editText.setOnEditorActionListener(new VehicleEditorActionListener(activity, editText, dialog, vehicle));

                    dialog.show();
                }
                break;

            // Otherwise: delete the vehicle
            default:
                if (activity != null && vehicle.getId() != null) {
                    ResultHandler builder = new ResultHandler(activity);
                    builder.setMessage(StringResources.my_vehicles_delete_confirm);
                    // Deletion runs only on the positive button, through DialogActionListener code
                    // 6, which is given the screen and the vehicle.
                    builder.setPositiveButton(StringResources.delete, new DialogActionListener(6, activity, vehicle));
                    builder.setNegativeButton(StringResources.cancel, null);
                    builder.show();
                }
                break;
        }
    }
}
