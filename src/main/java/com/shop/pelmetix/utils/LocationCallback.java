package com.shop.pelmetix.utils;

/**
 * Receives the outcome of a one-off location request: the coordinates, or why none came.
 */
public interface LocationCallback {

    void onLocationFound(double latitude, double longitude);

    void onError(String message);
}
