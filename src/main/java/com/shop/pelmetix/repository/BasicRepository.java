/*
 * BaseRepository subclass that adds a static volatile instance slot and forwards context and type
 * to the superclass.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class BasicRepository extends BaseRepository{

    public static volatile BasicRepository instance;

    public BasicRepository(Context context, int type) {
        super(context, type);
    }
}
