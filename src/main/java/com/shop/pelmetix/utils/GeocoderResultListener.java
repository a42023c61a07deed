package com.shop.pelmetix.utils;

import android.location.Geocoder;

/**
 * Receives the addresses of a reverse geocode started through PlatformCompat.reverseGeocode.
 */
public interface GeocoderResultListener extends Geocoder.GeocodeListener {
}
