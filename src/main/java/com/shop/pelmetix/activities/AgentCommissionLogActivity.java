/*
 * Shows a paged list of commission entries for a logged-in user, narrowed by status chips.
 * onCreate checks the session, binds the views and hands this activity to every listener it
 * builds, then calls loadLog(true) for the first page. loadLog is the only place in this class
 * that starts a request: it reads the shared page and statusFilter fields, guards itself with the
 * loading flag, and passes the refresh flag to CommissionLogCallback. The state fields are public,
 * so the listeners and the callback that receive this activity can reach them.
 */
package com.shop.pelmetix.activities;


import app.res.ViewIds;
import app.res.LayoutRes;

import app.listeners.CancellableCallActivity;
import app.listeners.ClickDispatcher;
import app.listeners.CommissionLogCallback;
import app.listeners.CommissionLogFilterListener;
import app.listeners.PaginationScrollListener;

import app.adapter.MixedContentAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.shop.pelmetix.repository.WalletRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * AgentCommissionLogActivity
 *
 * Paged list of the agent's commission entries, filtered by status with chips.
 */
public class AgentCommissionLogActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int DEFAULT_CODE = 0;


    public MixedContentAdapter adapter;
    public WalletRepository    apiRepository;

    /**
     * Page number sent with each request; it starts at 1 and loadLog reads it but never advances
     * it.
     */
    public int               page       = 1;
    /**
     * Page size sent with every request, together with page.
     */
    private static final int PAGE_SIZE  = 20;
    /**
     * True while a request is in flight; loadLog returns at once while it is set, so a scroll or
     * refresh during a load starts no second call.
     */
    public boolean           loading    = false;
    /**
     * Starts true and is not read inside this class; it is public state on the activity that the
     * scroll listener and callback receive.
     */
    public boolean           hasMore    = true;

    // Current status filter
    public String statusFilter = "pending";

    // UI
    public MaterialToolbar toolbar;
    public RecyclerView    recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public View            loadingView;
    public View            emptyView;
    public com.google.android.material.chip.ChipGroup filterChips;

    // ──────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ──────────────────────────────────────────────────────────────────────────
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_agent_commission_log);

        // Without a logged-in session the screen shows a toast and closes before any view lookup
        // or request; the return is needed because finish() does not stop onCreate from running
        // on.
        SessionManager session = SessionManager.getInstance(getApplicationContext());
        if (!session.isLoggedIn()) {
            Toast.makeText(this, "برای دسترسی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Its primary field is cast to ApiService in loadLog to build the request.
        apiRepository = WalletRepository.getInstance(getApplicationContext());

        // These lookups must stay ahead of loadLog(true), which changes the visibility of
        // loadingView and emptyView.
        toolbar       = findViewById(ViewIds.toolbar);
        recyclerView  = findViewById(ViewIds.rvCommissionLog);
        swipeRefresh  = findViewById(ViewIds.swipeRefreshLayout);
        filterChips   = findViewById(ViewIds.chipGroupFilter);
        loadingView   = findViewById(ViewIds.layoutLoading);
        emptyView     = findViewById(ViewIds.layoutEmpty);

        // The integer given to ClickDispatcher selects its action; the transactions screen passes
        // 2 to the same class.
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 1));

        adapter = new MixedContentAdapter(this);
        CompatHelper.setupLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);
        recyclerView.setAdapter(adapter);

        // One CommissionLogFilterListener class serves both chip changes and pull-to-refresh, with
        // a separate instance for each.
        filterChips.setOnCheckedStateChangeListener(new CommissionLogFilterListener(this));
        swipeRefresh.setOnRefreshListener(new CommissionLogFilterListener(this));

        // The same PaginationScrollListener class is used by the transactions screen with code 2.
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, 1));

        // The first load counts as a refresh, so the full-screen loading view shows and the empty
        // view is hidden.
        loadLog(true);
    }

    @Override
    public final void finish() {
        super.finish();
        // The slide animation is applied after super.finish(), including when onCreate closes the
        // screen for a logged-out user.
        FcmHelper.overrideSlideInLeft(this);
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Data loading
    // ──────────────────────────────────────────────────────────────────────────
    public final void loadLog(boolean refresh) {
        // The flag is set true before the request and is not reset here, so later calls are
        // ignored until it is set back to false.
        if (loading) return;
        loading = true;

        // Only a refresh swaps the screen for the loading view; loading a further page leaves the
        // list on screen.
        if (refresh) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // statusFilter, page and PAGE_SIZE are read at call time; the callback receives this
        // activity and the refresh flag.
        apiRepository.enqueueCall(
                ((ApiService) apiRepository.primary).getAgentCommissionLog(statusFilter, page, PAGE_SIZE),
                new CommissionLogCallback(this, refresh)
        );
    }
}
