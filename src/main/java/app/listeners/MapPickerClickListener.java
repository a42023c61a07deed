/*
 * Handles three kinds of button on the map picker, chosen by the action code given at
 * construction: 0 closes the screen, 1 starts the current-location flow, and any other value
 * confirms the selection. Confirming packs the chosen point and any resolved address parts into a
 * result intent and finishes the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.res.StringResources;
import com.shop.pelmetix.activities.MapPickerActivity;

/** Click listener for MapPickerActivity UI buttons. */
public final class MapPickerClickListener implements View.OnClickListener {public final int action_;
    public final MapPickerActivity activity_;
    public MapPickerClickListener(MapPickerActivity activity, int action) { action_ = action; activity_ = activity; }
    @Override
    public final void onClick(View v) {
        MapPickerActivity activity = activity_;
        switch (action_) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Without permission the click only launches the fine-location request. With it,
                // the overlay is enabled first; then the GPS dialog is shown when the provider is
                // off, and otherwise a location request is made.
                if (activity.hasLocationPermission()) {
                    activity.enableMyLocationOverlay();
                    if (!activity.isLocationProviderEnabled()) {
                        activity.showGpsDisabledDialog();
                    } else {
                        activity.requestCurrentLocation();
                    }
                } else {
                    activity.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                }
                return;
            default:
                // Nothing is returned until a point is selected; the hint toast leaves the picker
                // open.
                if (activity.selectedPoint == null) {
                    Toast.makeText(activity, StringResources.map_picker_hint, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", activity.selectedPoint.getLatitude());
                    intent.putExtra("longitude", activity.selectedPoint.getLongitude());
                    // Each address extra is added only when its field is non-null, so receivers
                    // must allow any of them to be missing. Keys map to fields as province from
                    // resultAddress, city from resultCity, postal_code from resultLabel,
                    // address_line from resultCountry and district from resultRegion.
                    String province = activity.resultAddress;
                    if (province != null) {
                        intent.putExtra("province", province);
                    }
                    String city = activity.resultCity;
                    if (city != null) {
                        intent.putExtra("city", city);
                    }
                    String postalCode = activity.resultLabel;
                    if (postalCode != null) {
                        intent.putExtra("postal_code", postalCode);
                    }
                    String addressLine = activity.resultCountry;
                    if (addressLine != null) {
                        intent.putExtra("address_line", addressLine);
                    }
                    String district = activity.resultRegion;
                    if (district != null) {
                        intent.putExtra("district", district);
                    }
                    // -1 is Activity.RESULT_OK, so the caller sees a successful result carrying
                    // the latitude and longitude extras.
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                return;
        }
    }
}
