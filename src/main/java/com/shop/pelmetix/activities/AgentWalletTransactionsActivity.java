/*
 * Shows the wallet's transaction history one page at a time. onCreate checks the session, binds
 * the views, sets up the adapter with a vertical layout and connects the refresh gesture and
 * scroll listener, then calls loadTransactions(true). loadTransactions is the only place in this
 * class that starts a request: it is guarded by the loading flag, reads the shared page field and
 * passes the refresh flag to TransactionsCallback. The state fields are public so the listeners
 * and callback that receive this activity can reach them.
 */
package com.shop.pelmetix.activities;


import app.common.CallbackDispatcher;

import app.pelmetix.handlers.TransactionsCallback;

import app.res.ViewIds;
import app.res.LayoutRes;

import app.listeners.CancellableCallActivity;
import app.listeners.ClickDispatcher;
import app.listeners.PaginationScrollListener;

import app.adapter.MultiTypeListAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.shop.pelmetix.repository.WalletRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * AgentWalletTransactionsActivity
 *
 * Paged transaction history of the agent's wallet.
 */
public class AgentWalletTransactionsActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int DEFAULT_CODE = 0;


    public MaterialToolbar    toolbar;
    public RecyclerView       recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public View               loadingView;
    public View               emptyView;

    public MultiTypeListAdapter transactionsAdapter;
    public WalletRepository     repository;

    /**
     * Sent with each request; loadTransactions reads it but never advances it.
     */
    public int     page     = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * While true, loadTransactions returns at once, so overlapping scroll or refresh events start
     * no second request.
     */
    public boolean loading  = false;
    /**
     * Not read inside this class; it is public state for the scroll listener and callback that
     * receive this activity.
     */
    public boolean hasMore  = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_agent_wallet_transactions);

        SessionManager session = SessionManager.getInstance(getApplicationContext());
        // A logged-out user gets a toast and the screen closes before any view lookup or request.
        if (!session.isLoggedIn()) {
            Toast.makeText(this, "برای دسترسی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        repository = WalletRepository.getInstance(getApplicationContext());

        toolbar      = findViewById(ViewIds.toolbar);
        recyclerView = findViewById(ViewIds.rvTransactions);
        swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);
        loadingView  = findViewById(ViewIds.layoutLoading);
        emptyView    = findViewById(ViewIds.layoutEmpty);

        // ClickDispatcher code 2 here; the commission log screen passes 1 to the same class.
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 2));

        transactionsAdapter = new MultiTypeListAdapter(0);
        CompatHelper.setupLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);
        recyclerView.setAdapter(transactionsAdapter);

        // Pull-to-refresh goes through CallbackDispatcher with code 13.
        swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 13));

        // PaginationScrollListener code 2; the commission log screen uses code 1.
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, 2));

        loadTransactions(true);
    }

    @Override
    public final void finish() {
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

    public final void loadTransactions(boolean refresh) {
        // The flag is set before the request and is not cleared here, so further calls are ignored
        // until it is reset to false.
        if (loading) return;
        loading = true;

        // Only a refresh shows the full-screen loading view; loading a further page keeps the list
        // visible.
        if (refresh) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // TransactionsCallback receives this activity, the refresh flag and 1.
        repository.enqueueCall(
                ((ApiService) repository.primary).getAgentWalletTransactions(page, PAGE_SIZE),
                new TransactionsCallback(this, refresh, 1)
        );
    }
}
