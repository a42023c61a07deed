/*
 * Receives the outcome of a current-location request for MapPickerActivity: h gets the result as a
 * Location and g gets an Exception. Both check and then set the first slot of the done_ array
 * before acting, so only the first call through that array updates the screen and later calls do
 * nothing. Both paths end the loading state.
 */
package app.listeners;

import android.location.Location;
import android.view.View;
import android.widget.Toast;

import app.res.StringResources;
import com.shop.pelmetix.activities.MapPickerActivity;

/** Callback for map location (success/failure) in MapPickerActivity. */
public final class MapLocationCallback implements y2.e, y2.d_2 {
    public final MapPickerActivity activity_;
    /**
     * One-element array passed in by the creator, so the same flag can be seen and set from
     * outside this object.
     */
    public final boolean[] done_;
    public MapLocationCallback(MapPickerActivity activity, boolean[] done) { activity_ = activity; done_ = done; }
    @Override public void h(Object result) {
        Location location = (Location) result;
        MapPickerActivity activity = activity_;
        boolean[] done = done_;
        if (!done[0]) {
            done[0] = true;
            activity.setLoading(false);
            // A null location, or a map view that does not exist yet, only shows the unavailable
            // toast. Otherwise the map centers at zoom 14, the point becomes the selection, the
            // hint hides, confirming is enabled and an address lookup starts for that point.
            if (location != null && activity.mapView != null) {
                i5.d_2 point = new i5.d_2(location.getLatitude(), location.getLongitude());
                activity.mapView.getController().setCenter(point);
                activity.mapView.getController().setZoom(14.0);
                activity.selectedPoint = point;
                activity.showSelectedLocation(point);
                activity.showLatLng(point);
                activity.hintText.setVisibility(View.GONE);
                activity.confirmButton.setEnabled(true);
                activity.resolveAddress(point);
            } else {
                Toast.makeText(activity, StringResources.map_picker_location_unavailable, Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override public void g(Exception e) {
        MapPickerActivity activity = activity_;
        boolean[] done = done_;
        if (!done[0]) {
            done[0] = true;
            activity.setLoading(false);
            // The failure text is a format resource filled with the exception's message, which may
            // be null.
            Toast.makeText(activity, activity.getString(StringResources.map_picker_location_failed, e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }
}
