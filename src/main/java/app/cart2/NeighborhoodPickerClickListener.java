/*
 * One listener class serves both picker buttons and chooses its behavior by type. Type 0 checks
 * location permission, then either shows a toast or shows the dialog's progress bar and calls
 * LocationHelper.requestLocation with a ResponseHandler (type 24) bound to the dialog. Any other
 * type calls dialog.e0(false, false).
 */
package app.cart2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import app.response.ResponseHandler;

import com.shop.pelmetix.utils.LocationHelper;

import java.util.concurrent.ExecutorService;

/** Handles the location-detection and cancel buttons of the neighborhood picker. */
public final class NeighborhoodPickerClickListener implements View.OnClickListener {
    public final int type;
    public final NeighborhoodPickerDialog dialog;

    public NeighborhoodPickerClickListener(NeighborhoodPickerDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                Context context = dialog.Z();
                // ensures LocationHelper is initialized
                ExecutorService executor = LocationHelper.executor;
                // The request goes ahead when either fine or coarse location is granted. Only when
                // both are denied does the toast appear, and then no request starts.
                if (F.a_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && F.a_2.a(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(dialog.Z(),
                            "لطفاً دسترسی موقعیت مکانی را در تنظیمات اپ فعال کنید",
                            Toast.LENGTH_LONG).show();
                } else {
                    // NeighborhoodPickerObserver hides this progress bar again when a neighborhood
                    // or a message arrives.
                    dialog.progressBar.setVisibility(View.VISIBLE);
                    LocationHelper.requestLocation(dialog.Z(), new ResponseHandler(dialog, 24));
                }
                return;
            }
            default:
                dialog.e0(false, false);
                return;
        }
    }
}
