/*
 * Handles clicks on the wallet transactions screen with a mode fixed at construction. Mode 0 calls
 * viewModel.refresh, the same call WalletTransactionsObserver.onRefresh makes, and any other mode
 * finishes the activity.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.WalletTransactionsActivity;

/**
 * Click handler for {@code WalletTransactionsActivity}: mode 0 reloads the
 * transactions, any other mode closes the screen.
 */
public final class WalletTransactionsClickListener implements View.OnClickListener {

    public final int mode;
    public final WalletTransactionsActivity activity;

    public WalletTransactionsClickListener(WalletTransactionsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WalletTransactionsActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The reload goes through the view model; this listener does not change any views
                // itself.
                activity.viewModel.refresh();
                return;
            default:
                int i = WalletTransactionsActivity.DEFAULT_VALUE;
                activity.finish();
                return;
        }
    }
}
