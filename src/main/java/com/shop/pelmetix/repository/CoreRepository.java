/*
 * Lazy singleton over BaseRepository: the first getInstance call creates it from the application
 * context with type 0, and later calls return that same object.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class CoreRepository extends BaseRepository{

    public static volatile CoreRepository instance;
    public static synchronized CoreRepository getInstance(Context context) {
        if (instance == null) instance = new CoreRepository(context.getApplicationContext(), 0);
        return instance;
    }

    public CoreRepository(Context context, int type) {
        super(context, type);
    }
}
