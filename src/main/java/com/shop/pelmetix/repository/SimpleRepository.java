package com.shop.pelmetix.repository;

import android.content.Context;

public final class SimpleRepository extends BaseRepository{

    public static volatile SimpleRepository instance;

    /**
     * Thin subclass; the type argument goes straight to BaseRepository.
     */
    public SimpleRepository(Context context, int type) {
        super(context, type);
    }
}
