/*
 * Lists the user's service requests in pages of 20, filtered by a status chosen from five tabs.
 * onCreate builds the view model and wires the views, tabs, refresh, scrolling, back press and
 * retry, then calls loadRequests(true). loadRequests checks login and network and uses
 * isInitialLoad and currentPage to pick which progress UI to show. It then queues
 * getMyServiceRequests on the view model's repository with a ListLoadCallback for that page.
 * showEmptyState and showErrorState each switch the screen to one full-screen state, and onResume
 * reloads page 1 when adapter.a() is above 0.
 */
package com.shop.pelmetix.activities;


import app.common.CallbackDispatcher;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.ListLoadCallback;
import app.listeners.PaginationScrollListener;
import app.listeners.ServiceRequestsClickListener;
import app.listeners.TabSelectedHandler;

import app.adapter.ShopItemAdapter;

import app.viewmodel.RepositoryViewModel2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.shop.pelmetix.repository.BaseRepository;


import java.util.ArrayList;

import s4.d_2;
import app.api.ApiService;
import compat.CompatHelper;


public class MyServiceRequestsActivity extends CancellableCallActivity {

    /**
     * Indexed by selectedStatusIndex, so the order must match the order in which onCreate adds the
     * tabs: index 0 is all and index 4 is cancelled.
     */
    public static final String[] statusFilters = {
        "all", "open", "active", "completed", "cancelled"
    };

    public Toolbar toolbar;
    public TabLayout tabLayout;
    public RecyclerView requestsRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout loadingLayout;
    public LinearLayout emptyLayout;
    public LinearLayout errorLayout;
    public TextView errorText;
    public TextView emptyTitle;
    public TextView emptyDescription;
    public MaterialButton retryButton;
    public ProgressBar loadMoreProgress;

    public RepositoryViewModel2 viewModel;
    public ShopItemAdapter adapter;
    public final ArrayList requests = new ArrayList<>();
    public int currentPage = 1;
    public boolean isLoading = false;
    public boolean hasMore = true;
    /**
     * Starts at 0, so the first load asks for the all filter.
     */
    public int selectedStatusIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_my_service_requests);

        b0_2 store = m();
        Y_2 factory = i();
        // The view model is fetched through a provider built from the store and factory, under a
        // key made of the default-key prefix joined to the class name.
        W0.g_2 provider = CompatHelper.createProvider(factory, "factory", store, factory, j());
        d_2 modelClass = s4.k_2.a(RepositoryViewModel2.class);
        String className = modelClass.b();
        // A null class name makes onCreate fail with IllegalArgumentException before any key is
        // built.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (RepositoryViewModel2) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        toolbar = findViewById(ViewIds.toolbar);
        tabLayout = findViewById(ViewIds.tabStatus);
        requestsRecycler = findViewById(ViewIds.rvRequests);
        swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);
        loadingLayout = findViewById(ViewIds.layoutLoading);
        emptyLayout = findViewById(ViewIds.layoutEmpty);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);
        emptyTitle = findViewById(ViewIds.tvEmptyTitle);
        emptyDescription = findViewById(ViewIds.tvEmptyDesc);
        retryButton = findViewById(ViewIds.btnRetry);
        loadMoreProgress = findViewById(ViewIds.progressLoadMore);

        setSupportActionBar(toolbar);
        // The title is set only when a support action bar exists after setSupportActionBar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringResources.services_requests_title);
        }
        toolbar.setNavigationOnClickListener(new ServiceRequestsClickListener(this, 1));

        // Tabs are added in the same order as statusFilters, so each tab position maps straight to
        // a filter string.
        TabLayout.Tab allTab = tabLayout.newTab();
        allTab.setText(getString(StringResources.services_filter_all));
        tabLayout.addTab(allTab);

        TabLayout.Tab pendingTab = tabLayout.newTab();
        pendingTab.setText(getString(StringResources.services_filter_open));
        tabLayout.addTab(pendingTab);

        TabLayout.Tab acceptedTab = tabLayout.newTab();
        acceptedTab.setText(getString(StringResources.services_filter_active));
        tabLayout.addTab(acceptedTab);

        TabLayout.Tab completedTab = tabLayout.newTab();
        completedTab.setText(getString(StringResources.services_filter_completed));
        tabLayout.addTab(completedTab);

        TabLayout.Tab cancelledTab = tabLayout.newTab();
        cancelledTab.setText(getString(StringResources.services_filter_cancelled));
        tabLayout.addTab(cancelledTab);

        tabLayout.addOnTabSelectedListener(new TabSelectedHandler(this, 0));

        // swipeRefresh is null-checked here and at every later use, so the layout may leave it
        // out.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 20));
            swipeRefresh.setColorSchemeResources(ColorRes.primary);
        }

        requestsRecycler.addOnScrollListener(new PaginationScrollListener(this, 5));

        n().a(this, new BackPressCallback(this, 12));

        adapter = new ShopItemAdapter(this);
        CompatHelper.setVerticalLayoutManager(requestsRecycler, RecyclerView.VERTICAL);
        requestsRecycler.setAdapter(adapter);

        retryButton.setOnClickListener(new ServiceRequestsClickListener(this, 0));
        // The first load comes after every view and the adapter are set, because loadRequests
        // touches the state layouts.
        loadRequests(true);
    }

    public final void loadRequests(boolean isInitialLoad) {
        // isLoading is raised first and lowered again on each early return below.
        isLoading = true;

        // Login is checked before network, so a guest with no network sees the login empty state
        // rather than the network error.
        if (!com.shop.pelmetix.utils.SessionManager.getInstance(this).isLoggedIn()) {
            isLoading = false;
            showEmptyState(getString(StringResources.services_requests_need_login), getString(StringResources.services_requests_need_login_desc));
            return;
        }

        // On a first load, a missing network replaces the screen with the error state; on later
        // loads the list stays, the spinner stops and only a toast is shown.
        if (!com.shop.pelmetix.utils.GeneralUtils.isNetworkAvailable(this)) {
            isLoading = false;
            if (isInitialLoad) {
                showErrorState(getString(StringResources.services_requests_load_failed));
            } else {
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                Toast.makeText(this, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The full-screen loader shows only for page 1 of an initial load, and later pages show
        // the small loadMoreProgress instead. A non-initial page-1 load, such as the one from
        // onResume, shows neither.
        if (isInitialLoad && currentPage == 1) {
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
        } else if (currentPage > 1) {
            loadMoreProgress.setVisibility(View.VISIBLE);
        }

        // The page is copied before the callback is built, so the callback keeps the requested
        // page number even if currentPage changes later.
        int page = currentPage;
        String status = statusFilters[selectedStatusIndex];
        ListLoadCallback callback = new ListLoadCallback(this, page, 1);
        BaseRepository repository = viewModel.repository;
        // A missing or blank status falls back to all requests
        if (status == null || status.trim().isEmpty()) {
            status = "all";
        }
        // Asks for 20 items per page for the chosen status, for example page 2 of open.
        repository.enqueueCall(((ApiService) repository.primary).getMyServiceRequests(page, 20, status), callback);
    }

    public final void showEmptyState(String message, String hint) {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
        // Null arguments leave the previous title or description in place.
        if (message != null) emptyTitle.setText(message);
        if (hint != null) emptyDescription.setText(hint);
    }

    public final void showErrorState(String errorMessage) {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
        // errorText is null-checked as well, so a layout without it still shows the error layout.
        if (errorText != null && errorMessage != null) errorText.setText(errorMessage);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads from page 1 with isInitialLoad false, so no full-screen loader covers the list.
        // When adapter.a() is 0, nothing is loaded here.
        if (adapter.a() > 0) {
            currentPage = 1;
            hasMore = true;
            loadRequests(false);
        }
    }
}
