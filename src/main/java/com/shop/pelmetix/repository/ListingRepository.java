/*
 * Holds one shared repository for the whole process, created on the first getInstance call.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

/**
 * Singleton with no members of its own beyond those BaseRepository provides.
 */
public final class ListingRepository extends BaseRepository {
    public static volatile ListingRepository instance;

    /**
     * Synchronized, so concurrent first calls create one instance; later contexts are ignored.
     */
    public synchronized static ListingRepository getInstance(final Context context) {
        if (instance == null) {
            instance = new ListingRepository(context.getApplicationContext(), 0);
        }
        return instance;
    }

    public ListingRepository(final Context context, final int mode) {
        super(context, mode);
    }
}
