/*
 * Lazy singleton over BaseRepository: synchronized getInstance creates one instance with the
 * application context and type 0, then keeps returning it.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class DefaultRepository extends BaseRepository{

    public static volatile DefaultRepository instance;
    public static synchronized DefaultRepository getInstance(Context context) {
        if (instance == null) instance = new DefaultRepository(context.getApplicationContext(), 0);
        return instance;
    }

    public DefaultRepository(Context context, int type) {
        super(context, type);
    }
}
