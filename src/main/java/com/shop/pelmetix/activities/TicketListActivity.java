/*
 * Shows a paged list of support tickets with status tabs, pull-to-refresh and a create button,
 * switching between loading, empty, error and content panels. onCreate binds the views, adds four
 * tabs, attaches the retry, navigation, refresh, scroll and back-press listeners, sets up the
 * adapter and then requests the first page. loadTickets checks login and network, shows the
 * matching progress indicator, and enqueues a request for currentPage and statusFilter with a
 * ResultHandler. The paging fields are public, so the listener and handler objects built with this
 * activity can read and change them. A successful return from the new-ticket screen resets paging
 * and reloads from page one.
 */
package com.shop.pelmetix.activities;


import app.api.ApiClient;
import app.api.ApiService;
import app.adapter.MixedContentAdapter;
import app.common.CallbackDispatcher;
import app.pelmetix.handlers.ResultHandler;
import app.listeners.BackPressCallback2;
import app.listeners.CancellableCallActivity;
import app.listeners.PaginationScrollListener;
import app.listeners.TabSelectedHandler;
import app.listeners.TicketListClickListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import compat.CompatHelper;

/**
 * لیست تیکت‌های پشتیبانی.
 */
public class TicketListActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int DEFAULT_VALUE = 0;


    /**
     * Checked in onActivityResult; only this code together with RESULT_OK triggers a reload from
     * page one.
     */
    public static final int REQUEST_CODE_NEW_TICKET = 1001;

    // ─── View refs ────────────────────────────────────────────────────────────
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public RecyclerView ticketsRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout layoutLoading, layoutEmpty, layoutError;
    public TextView errorText;
    public FloatingActionButton createTicketButton;
    public ProgressBar loadMoreProgress;

    public SessionManager session;
    public ApiService      pelmetixApi;

    public MixedContentAdapter ticketAdapter;
    /**
     * Raw, untyped list, so element types are not checked at compile time; the reference is final,
     * so its contents can only be changed in place.
     */
    public final ArrayList tickets = new ArrayList();

    /**
     * Page number starting at 1; loadTickets shows the full-screen loader for page 1 and the
     * footer progress bar for later pages.
     */
    public int currentPage = 1;

    /**
     * Set true at the start of every loadTickets call; it is cleared again only on the login and
     * network early returns, and stays true once a request is enqueued.
     */
    public boolean isLoading   = false;
    public boolean hasMorePages = true;
    /**
     * Starts as null and is passed unchanged as the status argument of getTicketList.
     */
    public String  statusFilter = null;

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_ticket_list);

        session  = SessionManager.getInstance(this);
        pelmetixApi = ApiClient.getApiService();

        toolbar          = findViewById(ViewIds.toolbar);
        tabLayout        = findViewById(ViewIds.tabLayout);
        ticketsRecycler  = findViewById(ViewIds.rvTickets);
        swipeRefresh     = findViewById(ViewIds.swipeRefreshLayout);
        layoutLoading    = findViewById(ViewIds.layoutLoading);
        layoutEmpty      = findViewById(ViewIds.layoutEmpty);
        layoutError      = findViewById(ViewIds.layoutError);
        errorText        = findViewById(ViewIds.tvError);
        createTicketButton = findViewById(ViewIds.fabCreateTicket);
        loadMoreProgress = findViewById(ViewIds.progressLoadMore);

        View btnRetry = findViewById(ViewIds.btnRetry);

        // Retry, up navigation and the create button each get a TicketListClickListener built with
        // this activity and a different integer (1, 2 and 0).
        btnRetry.setOnClickListener(new TicketListClickListener(this, 1));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("تیکت\u200cها");
        }
        toolbar.setNavigationOnClickListener(new TicketListClickListener(this, 2));

        // Tabs
        TabLayout tabs = tabLayout;

        // Tabs are added in a fixed order, so their positions are 0 to 3 as listed here; anything
        // that maps a selected position to a filter depends on this order.
        tabs.addTab(tabs.newTab().setText("همه"));
        tabs = tabLayout;
        tabs.addTab(tabs.newTab().setText("باز"));
        tabs = tabLayout;
        tabs.addTab(tabs.newTab().setText("پاسخ\u200cداده\u200cشده"));
        tabs = tabLayout;
        tabs.addTab(tabs.newTab().setText("بسته\u200cشده"));
        tabLayout.addOnTabSelectedListener(new TabSelectedHandler(this, 2));

        // Every use of swipeRefresh in this class is null-checked, so the screen still works if
        // findViewById finds no such view.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 27));
            swipeRefresh.setColorSchemeResources(ColorRes.primary);
        }

        ticketsRecycler.addOnScrollListener(new PaginationScrollListener(this, 11));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback2(this));

        // The adapter gets its own new list, separate from the tickets field.
        ticketAdapter = new MixedContentAdapter();
        ticketAdapter.items  = new ArrayList();
        ticketAdapter.owner  = this;

        RecyclerView rv = ticketsRecycler;
        CompatHelper.setLinearLayoutManager(rv, 1);
        rv.setHasFixedSize(true);
        rv.setAdapter(ticketAdapter);
        createTicketButton.setOnClickListener(new TicketListClickListener(this, 0));

        // currentPage is still 1 here, so this first call with reset true takes the full-screen
        // loading branch.
        loadTickets(true);
    }

    // ─── API Calls ────────────────────────────────────────────────────────────

    public final void loadTickets(boolean reset) {
        // Examples: reset true on page 1 shows the loading panel; reset false on page 3 shows the
        // footer spinner; reset true on page 2 also shows the footer spinner, because only
        // currentPage decides; reset false on page 1 changes neither indicator.
        isLoading = true;

        // A logged-out user sees the empty panel rather than an error, and no request is made.
        if (!session.isLoggedIn()) {
            isLoading = false;
            layoutLoading.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
            return;
        }

        if (!GeneralUtils.isNetworkAvailable(this)) {
            isLoading = false;
            // Without a network, a reset replaces the screen with the error panel. A load-more
            // only stops the refresh spinner and shows a toast, so the tickets already on screen
            // stay visible.
            if (reset) {
                showError("اتصال اینترنت برقرار نیست");
            } else {
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                Toast.makeText(this, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (reset && currentPage == 1) {
            layoutLoading.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
            if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
        } else if (currentPage > 1) {
            loadMoreProgress.setVisibility(View.VISIBLE);
        }

        // currentPage is passed by value, so the ResultHandler keeps the page number that was
        // requested even if the field changes before the response arrives.
        enqueueCall(pelmetixApi.getTicketList("list", statusFilter, currentPage), new ResultHandler(this, currentPage, 6));
    }

    // ─── UI Helpers ───────────────────────────────────────────────────────────

    public static void showContent(TicketListActivity activity) {
        // Static helper taking the activity explicitly; it hides all three status panels and shows
        // the swipe container that holds the list.
        activity.layoutLoading.setVisibility(View.GONE);
        activity.layoutEmpty.setVisibility(View.GONE);
        activity.layoutError.setVisibility(View.GONE);
        if (activity.swipeRefresh != null) activity.swipeRefresh.setVisibility(View.VISIBLE);
    }

    public final void showError(String msg) {
        layoutLoading.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
        // The message is set only when the error TextView was found; the panel switch happens
        // either way.
        if (errorText != null) errorText.setText(msg);
    }

    // ─── Activity Result ──────────────────────────────────────────────────────

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NEW_TICKET && resultCode == RESULT_OK) {
            // Paging is reset before reloading, so the reset branch shows the full-screen loader
            // and page 1 is fetched again.
            currentPage = 1; hasMorePages = true;
            loadTickets(true);
        }
    }
}
