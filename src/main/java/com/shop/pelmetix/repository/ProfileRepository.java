/*
 * Adds nothing to BaseRepository beyond a class-synchronized singleton, built from the application
 * context on the first getInstance call and reused afterwards.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class ProfileRepository extends BaseRepository {
    public static volatile ProfileRepository instance;

    public synchronized static ProfileRepository getInstance(final Context context) {
        if (instance == null) {
            instance = new ProfileRepository(context.getApplicationContext(), 0);
        }
        return instance;
    }

    public ProfileRepository(final Context context, final int mode) {
        super(context, mode);
    }
}
