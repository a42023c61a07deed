/*
 * Serves two roles chosen by the constructor. As a ResultCallback it merges one page of wallet
 * transactions into a WalletViewModel. As an R.W_2 listener it sets the visibility of an
 * ActionBarContextView. flag and value mean different things in each role. For the wallet, flag
 * says whether the page replaces the current list and value is the page number to record. For the
 * action bar, b sets flag, a does nothing while flag is set, and c clears it.
 */
package app.wallet;

import app.res.StringResources;
import app.viewmodel.WalletViewModel;

import android.util.Log;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarViewAccess;
import androidx.lifecycle.B_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shop.pelmetix.models.UserWalletTransactionsResponse;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class WalletTransactionsCallback implements ResultCallback, R.W_2 {
    public final Object target;
    /**
     * The single-argument constructors leave these at false and 0.
     */
    public boolean flag = false;
    public int value = 0;

    public WalletTransactionsCallback(WalletViewModel walletViewModel, boolean z, int i) {
        this.target = walletViewModel;
        this.flag = z;
        this.value = i;
    }

    public WalletTransactionsCallback(ActionBarContextView actionBarContextView) {
        this.target = actionBarContextView;
    }

    public WalletTransactionsCallback(FloatingActionButton floatingActionButton) {
        this.target = floatingActionButton;
    }

    @Override // R.W_2
    public final void a() {
        // Once b has set flag, later a calls change nothing until c clears it again.
        if (this.flag) {
            return;
        }
        ActionBarContextView actionBarContextView = (ActionBarContextView) this.target;
        ActionBarViewAccess.clearVisibilityAnim(actionBarContextView);
        // Clears the pending animation through ActionBarViewAccess before applying value, so value
        // is what the view ends up with.
        ActionBarViewAccess.setVisibilityKeepingAnim(actionBarContextView, this.value);
    }

    @Override // R.W_2
    public final void b() {
        this.flag = true;
    }

    @Override // R.W_2
    public final void c() {
        // Applies visibility 0 and clears flag, so a following a call takes effect again.
        ActionBarViewAccess.setVisibilityKeepingAnim((ActionBarContextView) this.target, 0);
        this.flag = false;
    }

    @Override // com.shop.pelmetix.utils.ResultCallback
    public void onResult(OperationResult operationResult) {
        WalletViewModel walletViewModel = (WalletViewModel) this.target;
        // Cleared before either branch, so loadingMore is false after every result, whether
        // success or failure.
        walletViewModel.loadingMore = false;
        if (operationResult.isSuccess() && operationResult.data != null) {
            UserWalletTransactionsResponse userWalletTransactionsResponse = (UserWalletTransactionsResponse) operationResult.data;
            List list = (List) userWalletTransactionsResponse.getTransactions();
            if (list == null) {
                list = new ArrayList();
            }
            B_2 transactions = walletViewModel.transactionsList;
            List list2 = (List) transactions.d();
            if (list2 == null) {
                list2 = new ArrayList();
            }
            // A fresh list is always passed to j instead of changing the one d() returned. For
            // example, with current [a, b] and page [c], flag false gives [a, b, c] and flag true
            // gives [c].
            ArrayList arrayList = new ArrayList(list2);
            if (this.flag) {
                arrayList = new ArrayList(list);
            } else {
                arrayList.addAll(list);
            }
            transactions.j(arrayList);
            // currentPage changes only on success, and takes the page number given at
            // construction.
            walletViewModel.currentPage = this.value;
            walletViewModel.refreshState.j(userWalletTransactionsResponse.hasMorePages());
            walletViewModel.transactionsLoadState.j(LocationStatus.failed());
            return;
        }
        // Failure and successful-but-null data both land here. The list and currentPage stay
        // unchanged, and a null message is replaced by the wallet_load_error string before it is
        // stored and logged.
        String string = operationResult.message;
        if (string == null) {
            string = walletViewModel.e().getString(StringResources.wallet_load_error);
        }
        walletViewModel.transactionsLoadState.j(LocationStatus.withText(string));
        Log.e("WalletViewModel", "Error fetching transactions: " + string);
    }
}
