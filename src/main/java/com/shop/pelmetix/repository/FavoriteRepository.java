/*
 * Adds nothing to BaseRepository; AppRepositoryHub creates its shared instance inline under a
 * class lock.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class FavoriteRepository extends BaseRepository {
    public static volatile FavoriteRepository instance;

    public FavoriteRepository(final Context context, final int mode) {
        super(context, mode);
    }
}
