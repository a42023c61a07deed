/*
 * BaseRepository subclass with a static volatile instance slot; its constructor passes context and
 * type straight to the superclass.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class PlainRepository extends BaseRepository{

    public static volatile PlainRepository instance;

    public PlainRepository(Context context, int type) {
        super(context, type);
    }
}
