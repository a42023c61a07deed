/*
 * Handles the buttons of a dialog on MapPickerActivity: action 0 opens the system location
 * settings, and any other action only shows a hint toast. The button index passed to onClick is
 * ignored, because the action is fixed per instance.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import app.res.StringResources;
import com.shop.pelmetix.activities.MapPickerActivity;

public final class MapPickerDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MapPickerActivity activity;

    public MapPickerDialogListener(MapPickerActivity mapPickerActivity, int n) {
        this.action = n;
        this.activity = mapPickerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        MapPickerActivity mapPickerActivity = this.activity;
        switch (action) {
            case 0: {
                try {
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mapPickerActivity.startActivity(intent);
                }
                catch (Throwable throwable) {
                    Toast.makeText((Context)mapPickerActivity, (int)StringResources.gps_disabled_cannot_open, (int)1).show();
                }
                return;
            }
            default: {
                Toast.makeText((Context)mapPickerActivity, (int)StringResources.gps_disabled_manual_hint, (int)1).show();
                return;
            }
        }
    }
}
