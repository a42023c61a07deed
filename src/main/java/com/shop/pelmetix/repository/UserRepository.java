/*
 * Adds nothing to BaseRepository beyond a class-synchronized singleton, built from the application
 * context on the first getInstance call and reused afterwards.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class UserRepository extends BaseRepository {
    public static volatile UserRepository instance;

    public synchronized static UserRepository getInstance(final Context context) {
        if (instance == null) {
            instance = new UserRepository(context.getApplicationContext(), 0);
        }
        return instance;
    }

    public UserRepository(final Context context, final int mode) {
        super(context, mode);
    }
}
