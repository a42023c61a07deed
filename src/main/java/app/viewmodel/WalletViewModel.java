/*
 * Holds the wallet screen's state and loads the wallet and its paged transaction history from
 * WalletRepository. loadWallet and loadTransactions check the network first and set their load
 * status to LocationStatus.empty(). They then queue a request whose callback writes the results
 * back here. currentPage and loadingMore carry paging state between calls, and refresh restarts
 * from page 1.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.B_2;
import androidx.lifecycle.a_2;

import com.shop.pelmetix.repository.WalletRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;

import java.util.ArrayList;

import app.res.StringResources;
import app.wallet.WalletTransactionsCallback;
import app.api.ApiService;

public final class WalletViewModel extends a_2 {

    public final B_2 walletState = new B_2();
    public final B_2 walletLoadState = new B_2();
    public final B_2 walletError = new B_2();
    public final B_2 transactionsState = new B_2();
    public final B_2 transactionsList = new B_2();
    public final B_2 transactionsLoadState = new B_2();
    /**
     * Starts as TRUE before any load has run.
     */
    public final B_2 refreshState = new B_2(Boolean.TRUE);
    public final B_2 topUpState = new B_2();
    public final B_2 paymentRequestState = new B_2();
    public final B_2 topUpError = new B_2();
    public final WalletRepository walletRepository;
    /**
     * The next append asks for currentPage + 1.
     */
    public int currentPage = 1;
    /**
     * Set before a transactions request is queued; while it is true, loadTransactions returns at
     * once.
     */
    public boolean loadingMore = false;

    public WalletViewModel(Application application) {
        super(application);
        WalletRepository repository;
        synchronized (WalletRepository.class) {
            if (WalletRepository.instance == null) {
                WalletRepository.instance = new WalletRepository(application.getApplicationContext(), 0);
            }
            repository = WalletRepository.instance;
        }
        walletRepository = repository;
    }

    public final void loadWallet() {
        if (!GeneralUtils.isNetworkAvailable(e())) {
            String noInternet = e().getString(StringResources.error_no_internet);
            walletError.j(noInternet);
            walletLoadState.j(LocationStatus.withText(noInternet));
            return;
        }
        walletLoadState.j(LocationStatus.empty());

        WalletResultCallback callback = new WalletResultCallback(this, 0);

        walletRepository.enqueueCall(((ApiService) walletRepository.primary).getUserWallet(), callback);
    }

    public final void refresh() {
        // currentPage and refreshState are set even when loadTransactions then returns early
        // because a load is already running.
        currentPage = 1;
        refreshState.j(Boolean.TRUE);
        loadTransactions(true);
    }

    public final void loadTransactions(boolean replace) {
        if (loadingMore) {
            return;
        }
        if (!GeneralUtils.isNetworkAvailable(e())) {
            String noInternet = e().getString(StringResources.error_no_internet);
            transactionsLoadState.j(LocationStatus.withText(noInternet));
            // Offline on a replacing load, an empty list is set only if none exists yet, so a list
            // already shown is kept.
            if (replace && transactionsList.d() == null) {
                transactionsList.j(new ArrayList<>());
            }
            return;
        }
        loadingMore = true;
        transactionsLoadState.j(LocationStatus.empty());

        // With currentPage 3, for example, a replacing load asks for page 1 and an append asks for
        // page 4; each request asks for 20 items.
        int targetPage = replace ? 1 : currentPage + 1;

        // The callback receives replace and the page requested.
        WalletTransactionsCallback callback = new WalletTransactionsCallback(this, replace, targetPage);

        walletRepository.enqueueCall(((ApiService) walletRepository.primary).getUserWalletTransactions(targetPage, 20), callback);
    }

    @Override
    public final void d() {
    }
}
