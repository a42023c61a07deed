/*
 * Passes its context and mode straight to BaseRepository and adds only a static instance field.
 */
package com.shop.pelmetix.repository;

import android.content.Context;

public final class MessageRepository extends BaseRepository {
    public static volatile MessageRepository instance;

    public MessageRepository(final Context context, final int mode) {
        super(context, mode);
    }
}
