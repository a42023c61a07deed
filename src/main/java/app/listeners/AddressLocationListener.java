/*
 * Stores a location fix on the address activity, shows the coordinates when the selected-location
 * text exists, and starts reverse geocoding on LocationHelper's shared executor. The geocoding
 * task reports through a ResponseHandler built from this listener. On error only the loading
 * indicator is turned off, and any earlier coordinates stay as they were.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

public final class AddressLocationListener implements com.shop.pelmetix.utils.LocationCallback {
    public final com.shop.pelmetix.activities.AddressActivity activity;

    public AddressLocationListener(com.shop.pelmetix.activities.AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationFound(double value, double value1) {
        // The value is boxed because the activity's coordinate fields hold references. The save
        // listener resets them to null after queuing a request.
        Double boxedLatitude = value;
        activity.latitude = boxedLatitude;
        activity.longitude = value1;
        if (activity.selectedLocationText != null) {
            activity.selectedLocationText.setVisibility(View.VISIBLE);
            activity.selectedLocationText.setText(activity.getString(app.res.StringResources.map_picker_lat_lng, value, value1));
        }
        app.network.ResponseHandler handler = new app.network.ResponseHandler(this, 13);
        Context applicationContext = activity.getApplicationContext();
        com.shop.pelmetix.utils.ReverseGeocodeTask task = new com.shop.pelmetix.utils.ReverseGeocodeTask(applicationContext, value, value1, handler);
        com.shop.pelmetix.utils.LocationHelper.executor.execute(task);
    }

    @Override
    public void onError(String message) {
        activity.setLocationLoading(false);
    }
}
