package com.shop.pelmetix.utils;

import android.content.Context;

/**
 * Process-wide holder of repositories that view models share. PelmetixApp sets it up at start;
 * each repository is created by the first view model that needs it, under this object's lock.
 */
public final class ServiceLocator {

    public static volatile ServiceLocator instance;

    /** The application context. */
    public final Object context;
    public Object locationRepository;
    public Object reviewRepository;

    public ServiceLocator(Context context) {
        this.context = context;
    }

    /**
     * Only the first call builds the locator; later calls keep it.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ServiceLocator(context.getApplicationContext());
        }
    }
}
