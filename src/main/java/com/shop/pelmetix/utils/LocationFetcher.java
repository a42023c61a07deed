/*
 * Holds one current-location request: an initial-state marker, the callback to notify, and the
 * request built from that callback.
 */
package com.shop.pelmetix.utils;

import callbacks.ILocationCallback;
import checks.Checks;
import markers.InitialState;
import requests.CurrentLocationRequest;

/**
 * Holds the state of a GetCurrentLocation request.
 */
public final class LocationFetcher {

    public static volatile LocationFetcher instance;
    public final Object initialState;
    /**
     * Typed as Object but assigned the callback given to the second constructor.
     */
    public volatile Object callback;      // ILocationCallback instance
    public volatile Object locationRequest; // CurrentLocationRequest instance

    /**
     * Sets only the initial state; callback and locationRequest stay null.
     */
    public LocationFetcher(Object initialState) { this.initialState = initialState; }

    public LocationFetcher(ILocationCallback callback) {
        this.initialState = InitialState.INSTANCE;
        this.callback = callback;
        Checks.notEmpty("GetCurrentLocation");
        locationRequest = new CurrentLocationRequest(callback);
    }
}
