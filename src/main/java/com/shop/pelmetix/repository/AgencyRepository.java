/*
 * Adds nothing to BaseRepository; AppRepositoryHub creates and stores its shared instance.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class AgencyRepository extends BaseRepository {
    public static volatile AgencyRepository instance;

    public AgencyRepository(final Context context, final int mode) {
        super(context, mode);
    }
}
