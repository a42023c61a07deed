/*
 * Reacts to the three HomeViewModel holders the picker dialog subscribes to, choosing its behavior
 * by type, and ignores a null value in every case. Type 0 replaces the dialog's neighborhoods and
 * redraws the list. Type 1 ends detection: it hides the progress bar, shows the neighborhood's
 * name in a toast, passes its id and name to the caller's FormFieldUpdater if that is still
 * reachable, and calls dialog.e0(false, false). Any other type hides the progress bar and shows
 * the message in a toast.
 */
package app.cart2;

import app.listeners.FormFieldUpdater;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.shop.pelmetix.models.Neighborhood;

import java.util.ArrayList;
import java.util.List;

/** Observes the neighborhood list, the detected neighborhood and error messages for the picker dialog. */
public final class NeighborhoodPickerObserver implements Observer {
    public final int type;
    public final NeighborhoodPickerDialog dialog;

    public NeighborhoodPickerObserver(NeighborhoodPickerDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0: {
                List list = (List) t;
                if (list != null) {
                    ArrayList neighborhoods = dialog.neighborhoods;
                    neighborhoods.clear();
                    neighborhoods.addAll(list);
                    dialog.updateList();
                }
                return;
            }
            case 1: {
                Neighborhood neighborhood = (Neighborhood) t;
                if (neighborhood != null) {
                    dialog.progressBar.setVisibility(View.GONE);
                    Toast.makeText(dialog.Z(),
                            "محله شما: " + neighborhood.getName() + " (تشخیص خودکار)", Toast.LENGTH_LONG).show();
                    // listener is null when the dialog was not made by newInstance, and the weak
                    // reference can also be empty, so the value is delivered only when an updater
                    // remains.
                    FormFieldUpdater updater = dialog.listener != null ? dialog.listener.get() : null;
                    if (updater != null) {
                        updater.applyValue(neighborhood.getId(), neighborhood.getName());
                    }
                    dialog.e0(false, false);
                }
                return;
            }
            default: {
                String message = (String) t;
                if (message != null) {
                    dialog.progressBar.setVisibility(View.GONE);
                    Toast.makeText(dialog.Z(), message, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
