/*
 * getInstance builds the shared repository on the first call, using the application context and
 * mode 0, and returns that same object on every later call.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

/**
 * Singleton with no members of its own beyond those BaseRepository provides.
 */
public final class SessionRepository extends BaseRepository {
    public static volatile SessionRepository instance;

    public synchronized static SessionRepository getInstance(final Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's, so the static field never
            // holds a short-lived screen.
            instance = new SessionRepository(context.getApplicationContext(), 0);
        }
        return instance;
    }

    public SessionRepository(final Context context, final int mode) {
        super(context, mode);
    }
}
