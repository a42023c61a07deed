package com.shop.pelmetix.utils;

import android.content.Context;
import android.location.Location;

import app.res.StringResources;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * LocationHelper — one-off location fixes, and the background thread that reverse geocoding runs
 * on.
 */
public final class LocationHelper {
    /**
     * One thread, so geocoder lookups, which block, run one at a time off the main thread.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LocationHelper() {
    }

    /**
     * Asks Play services for one fresh fix. The callback runs on the main thread with the
     * coordinates, or with a message when no fix came. The caller must hold a location
     * permission; without one the request fails with a SecurityException, reported as an error.
     */
    public static void requestLocation(Context context, LocationCallback callback) {
        Context appContext = context.getApplicationContext();
        try {
            Task<Location> task = LocationServices.getFusedLocationProviderClient(appContext)
                    .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null);
            task.addOnSuccessListener(location -> {
                if (location != null) {
                    callback.onLocationFound(location.getLatitude(), location.getLongitude());
                } else {
                    callback.onError(appContext.getString(StringResources.map_picker_location_unavailable));
                }
            });
            task.addOnFailureListener(e -> callback.onError(
                    appContext.getString(StringResources.map_picker_location_failed, e.getMessage())));
        } catch (SecurityException e) {
            callback.onError(appContext.getString(StringResources.map_picker_location_failed, e.getMessage()));
        }
    }
}
