/*
 * Adds nothing to BaseRepository beyond a class-synchronized singleton, built from the application
 * context on the first getInstance call and reused afterwards.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class ConfigRepository extends BaseRepository {
    public static volatile ConfigRepository instance;

    public synchronized static ConfigRepository getInstance(final Context context) {
        if (instance == null) {
            instance = new ConfigRepository(context.getApplicationContext(), 0);
        }
        return instance;
    }

    public ConfigRepository(final Context context, final int mode) {
        super(context, mode);
    }
}
