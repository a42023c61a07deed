/*
 * BaseRepository subclass that only declares a static volatile instance slot and hands context and
 * type to the superclass.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class StandardRepository extends BaseRepository{

    public static volatile StandardRepository instance;

    public StandardRepository(Context context, int type) {
        super(context, type);
    }
}
