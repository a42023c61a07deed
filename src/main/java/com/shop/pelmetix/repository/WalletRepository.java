package com.shop.pelmetix.repository;

import android.content.Context;

/**
 * Wallet calls of users and agents: balance, transactions, coupons, commissions. Lazy singleton
 * on the application context, with no members beyond those inherited from BaseRepository.
 */
public final class WalletRepository extends BaseRepository {
    public static volatile WalletRepository instance;

    public synchronized static WalletRepository getInstance(final Context context) {
        if (instance == null) {
            instance = new WalletRepository(context.getApplicationContext(), 0);
        }
        return instance;
    }

    public WalletRepository(final Context context, final int mode) {
        super(context, mode);
    }
}
