/*
 * Lazy singleton over BaseRepository: synchronized getInstance builds one instance from the
 * application context with type 0 and returns it on every later call.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class CommonRepository extends BaseRepository{

    public static volatile CommonRepository instance;
    public static synchronized CommonRepository getInstance(Context context) {
        if (instance == null) instance = new CommonRepository(context.getApplicationContext(), 0);
        return instance;
    }

    public CommonRepository(Context context, int type) {
        super(context, type);
    }
}
