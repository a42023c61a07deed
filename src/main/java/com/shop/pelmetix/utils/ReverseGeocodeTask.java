package com.shop.pelmetix.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.cart.CartRepository;
import app.listeners.PlatformCompat;
import app.model.ActionRunnable;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of a point. Runs on LocationHelper.executor; the callback is always called
 * on the main thread.
 */
public final class ReverseGeocodeTask implements Runnable, GeocoderResultListener {
    public final Context context;
    public final double latitude;
    public final double longitude;
    public final AddressCallback callback;

    public ReverseGeocodeTask(Context context, double latitude, double longitude, AddressCallback callback) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
    }

    /**
     * From API 33 the geocoder answers through this listener; before that the lookup blocks this
     * thread. Persian names are asked for.
     */
    @Override
    public void run() {
        if (!Geocoder.isPresent()) {
            onError("Geocoder not present");
            return;
        }
        Geocoder geocoder = new Geocoder(context, new Locale("fa", "IR"));
        if (Build.VERSION.SDK_INT >= 33) {
            PlatformCompat.reverseGeocode(geocoder, latitude, longitude, this);
            return;
        }
        try {
            onGeocode(geocoder.getFromLocation(latitude, longitude, 1));
        } catch (Exception e) {
            onError(e.getMessage());
        }
    }

    /**
     * The first address is handed on as CartRepository(province, city, postal code, district,
     * address line); no address counts as unavailable.
     */
    @Override
    public void onGeocode(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            onError("No address found");
            return;
        }
        Address address = addresses.get(0);
        CartRepository parts = new CartRepository(address.getAdminArea(), address.getLocality(),
                address.getPostalCode(), address.getSubLocality(),
                address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAddressFound(parts));
    }

    @Override
    public void onError(String errorMessage) {
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(callback, errorMessage));
    }
}
