package com.shop.pelmetix.repository;

import android.content.Context;

/**
 * Repository of the agent's bank cards: listing, adding and deleting them go through the API
 * service it holds.
 */
public final class BankCardRepository extends BaseRepository {

    public static volatile BankCardRepository instance;

    /**
     * Synchronized lazy singleton with type 0. Only the first caller's application context is
     * used.
     */
    public static synchronized BankCardRepository getInstance(Context context) {
        if (instance == null) instance = new BankCardRepository(context.getApplicationContext(), 0);
        return instance;
    }

    public BankCardRepository(Context context, int type) {
        super(context, type);
    }
}
