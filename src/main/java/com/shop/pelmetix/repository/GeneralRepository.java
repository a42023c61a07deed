/*
 * Lazy singleton over BaseRepository: getInstance, synchronized, builds the instance once from the
 * application context with type 0 and reuses it afterwards.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class GeneralRepository extends BaseRepository{

    public static volatile GeneralRepository instance;
    public static synchronized GeneralRepository getInstance(Context context) {
        if (instance == null) instance = new GeneralRepository(context.getApplicationContext(), 0);
        return instance;
    }

    public GeneralRepository(Context context, int type) {
        super(context, type);
    }
}
