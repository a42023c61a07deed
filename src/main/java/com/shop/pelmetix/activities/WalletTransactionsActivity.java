/*
 * Shows the full wallet transaction history with pull-to-refresh and paging on scroll, backed by
 * WalletViewModel. onCreate closes the screen for logged-out users, obtains the view model, binds
 * the views and listeners, builds the adapter, then observes transactionsLoadState and
 * transactionsList before calling refresh. The refresh gesture and both observed fields are
 * handled by WalletTransactionsObserver instances. Scrolling is handled by a ListScrollListener
 * that gets the same layout manager the list uses. Unlike the main wallet screen, it calls only
 * refresh and has no reload on resume.
 */
package com.shop.pelmetix.activities;


import app.adapter.MultiTypeListAdapter;
import app.listeners.CancellableCallActivity;
import app.listeners.ListScrollListener;
import app.listeners.WalletTransactionsClickListener;
import app.listeners.WalletTransactionsObserver;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.viewmodel.WalletViewModel;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import W0.g_2;

import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import compat.CompatHelper;

/**
 * Activity نمایش لیست کامل تراکنش‌های کیف پول.
 *
 * مسئولیت‌ها:
 * - هدر با دکمه بازگشت
 * - SwipeRefreshLayout برای رفرش
 * - pagination هنگام اسکرول
 */
public class WalletTransactionsActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int DEFAULT_VALUE = 0;


    // ─── View refs ────────────────────────────────────────────────────────────
    public MaterialToolbar toolbar;
    public RecyclerView      transactionsRecycler;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Typed as plain View because only their visibility is needed.
     */
    public View layoutLoading, layoutEmpty, layoutError, progressLoadMore;

    // ─── Data ─────────────────────────────────────────────────────────────────
    public MultiTypeListAdapter transactionsAdapter;
    public WalletViewModel viewModel;

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_wallet_transactions);

        SessionManager sessionManager = SessionManager.getInstance(getApplicationContext());
        // Same login guard as the main wallet screen: toast, finish, and return before any setup.
        if (!sessionManager.isLoggedIn()) {
            Toast.makeText(this, "برای دسترسی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        b0_2 factory = m();
        Y_2 store = i();
        g_2 provider = CompatHelper.createViewModelProvider(store, "factory", factory, store, j());
        KClass modelClass = Reflection.getOrCreateKotlinClass(WalletViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Kotlin gives local and anonymous classes no qualified name, and the key is built from
        // that name, so such classes are rejected here.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (WalletViewModel) provider.b(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // initAdapter must follow initViews because it uses transactionsRecycler and swipeRefresh;
        // the observers are attached before refresh starts the load.
        initViews();
        initListeners();
        initAdapter();
        observeViewModel();
        viewModel.refresh();
    }

    // ─── Init ─────────────────────────────────────────────────────────────────

    private void initViews() {
        toolbar               = findViewById(ViewIds.toolbar);
        transactionsRecycler = findViewById(ViewIds.rvTransactions);
        swipeRefresh         = findViewById(ViewIds.swipeRefreshLayout);
        layoutLoading        = findViewById(ViewIds.layoutLoading);
        layoutEmpty          = findViewById(ViewIds.layoutEmpty);
        layoutError          = findViewById(ViewIds.layoutError);
        progressLoadMore     = findViewById(ViewIds.progressLoadMore);
        View btnRetry = findViewById(ViewIds.btnRetry);
        // The retry listener is attached only if the button exists in the layout.
        if (btnRetry != null)
            btnRetry.setOnClickListener(new WalletTransactionsClickListener(this, 0));
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(new WalletTransactionsClickListener(this, 1));
    }

    private void initAdapter() {
        // Built with the same argument, 5, as the recent-transactions adapter on the main wallet
        // screen.
        transactionsAdapter = new MultiTypeListAdapter(5);

        // Kept in a local so that this same manager instance can be handed to the scroll listener
        // below.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        transactionsRecycler.setLayoutManager(lm);
        transactionsRecycler.setAdapter(transactionsAdapter);

        swipeRefresh.setOnRefreshListener(new WalletTransactionsObserver(this, 0));

        transactionsRecycler.addOnScrollListener(new ListScrollListener(this, lm, 1));
    }

    private void observeViewModel() {
        viewModel.transactionsLoadState.observe(this,
                new WalletTransactionsObserver(this, 1));
        viewModel.transactionsList.observe(this,
                new WalletTransactionsObserver(this, 2));
    }

    // ─── Lifecycle overrides ──────────────────────────────────────────────────

    @Override
    public final void finish() {
        super.finish();
        // Applied after super.finish so the slide transition covers this activity's exit, matching
        // WalletActivity.
        FcmHelper.overrideSlideInLeft(this);
    }
}
