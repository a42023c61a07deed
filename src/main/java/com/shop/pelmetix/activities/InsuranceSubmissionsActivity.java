/*
 * Lists the user's insurance submissions, twenty per page. onCreate binds the views, attaches the
 * listeners and calls loadSubmissions(true), and onResume reloads page 1 without the full-screen
 * loader. Paging state lives in the page, loading and hasMore fields; the scroll listener, the
 * swipe listener and ListLoadCallback are each built with this activity. loadSubmissions checks
 * login and network, chooses a full-screen loader, a footer spinner or no indicator, then enqueues
 * one request through the view model's repository with the page number captured at call time.
 */
package com.shop.pelmetix.activities;


import app.common.CallbackDispatcher;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.InsuranceSubmissionsClickListener;
import app.listeners.ListLoadCallback;
import app.listeners.PaginationScrollListener;

import app.adapter.ShopItemAdapter;


import app.viewmodel.InsuranceSubmissionsViewModel;

import W0.g_2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;

import s4.d_2;
import s4.k_2;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * Shows the user's insurance submissions as a paginated list.
 */
public class InsuranceSubmissionsActivity extends CancellableCallActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // Toolbar + content
    public Toolbar toolbar;
    public RecyclerView submissionsList;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout loadingLayout;
    public LinearLayout emptyLayout;
    public LinearLayout errorLayout;
    public TextView errorText;
    public MaterialButton retryButton;
    public ProgressBar loadMoreProgress;

    // Adapter + state
    public ShopItemAdapter submissionsAdapter;
    public final ArrayList<Object> items = new ArrayList<>();

    // ViewModel
    public InsuranceSubmissionsViewModel viewModel;
    public SessionManager sessionManager;

    // Local state
    public int page = 1;
    /**
     * Set true at the start of each loadSubmissions call and back to false on its early returns;
     * on the request path it is still true when the method returns. The page field above starts at
     * 1 and is sent unchanged as the requested page.
     */
    public boolean loading = false;
    /**
     * Reset to true on resume together with page; loadSubmissions itself does not read it.
     */
    public boolean hasMore = true;

    // ================================================= LIFECYCLE

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_insurance_submissions);

        // Obtain the view model from the activity's store with its default factory.
        b0_2 factory = m();
        Y_2 store = i();
        g_2 provider = CompatHelper.createViewModelProvider(store, "factory", factory, store, j());
        d_2 modelClass = k_2.a(InsuranceSubmissionsViewModel.class);
        String modelName = modelClass.b();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (InsuranceSubmissionsViewModel) provider.b(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName)
        );
        sessionManager = SessionManager.getInstance(this);

        // setupRetryButton is also where the adapter is created, so it must run before onResume
        // reads submissionsAdapter.
        initViews();
        setupToolbar();
        setupSwipeRefresh();
        setupBackPress();
        setupRecyclerView();
        setupRetryButton();

        // Passing true with page 1 selects the full-screen loader.
        loadSubmissions(true);
    }

    /**
     * Reloads the first page on resume when the list already has items.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Resetting page and hasMore restarts paging from the top; passing false with page 1 means
        // neither the loader nor the footer spinner appears, so the current list stays on screen
        // while it reloads.
        if (submissionsAdapter.a() > 0) {
            page = 1;
            hasMore = true;
            loadSubmissions(false);
        }
    }

    // ================================================= VIEW INIT

    private void initViews() {
        toolbar = findViewById(ViewIds.toolbar);
        submissionsList = findViewById(ViewIds.rvSubmissions);
        swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);
        loadingLayout = findViewById(ViewIds.layoutLoading);
        emptyLayout = findViewById(ViewIds.layoutEmpty);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);
        retryButton = findViewById(ViewIds.btnRetry);
        loadMoreProgress = findViewById(ViewIds.progressLoadMore);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (x() != null) {
            x().q(true);
            x().u(StringResources.insurance_submissions_title);
        }
        toolbar.setNavigationOnClickListener(new InsuranceSubmissionsClickListener(this, 1));
    }

    private void setupSwipeRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 17));
            swipeRefresh.setColorSchemeResources(ColorRes.primary);
        }
    }

    private void setupRecyclerView() {
        // Paging on scroll is left to a PaginationScrollListener built with this activity and 3.
        submissionsList.addOnScrollListener(new PaginationScrollListener(this, 3));
    }

    private void setupAdapter() {
        submissionsAdapter = new ShopItemAdapter(this);
        CompatHelper.applyCompat(
                submissionsList,
                LinearLayoutManager.VERTICAL
        );
        submissionsList.setAdapter(submissionsAdapter);
    }

    private void setupRetryButton() {
        // The adapter is created and attached here, ahead of the retry listener, rather than in
        // setupRecyclerView.
        setupAdapter();
        retryButton.setOnClickListener(new InsuranceSubmissionsClickListener(this, 0));
    }

    private void setupBackPress() {
        setupRecyclerViewBeforeBackPress();
        n().a(this, new BackPressCallback(this, 7));
    }

    private void setupRecyclerViewBeforeBackPress() {
    }

    // ================================================= DATA

    public final void loadSubmissions(boolean showSpinner) {
        // Raised before the checks so the flag covers the whole call; each early return below
        // lowers it again.
        loading = true;

        // A logged-out user sees the empty state rather than an error.
        if (!sessionManager.isLoggedIn()) {
            loading = false;
            showEmpty();
            return;
        }
        if (!GeneralUtils.isNetworkAvailable(this)) {
            loading = false;
            // showSpinner separates a first load, which switches to the error layout, from a
            // refresh, which stops the spinner and only shows a toast with a different message.
            if (showSpinner) {
                showError(getString(StringResources.insurance_submissions_load_failed));
            } else {
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                Toast.makeText(
                        this,
                        StringResources.error_no_internet,
                        Toast.LENGTH_SHORT
                ).show();
            }
            return;
        }

        // Examples: showSpinner true with page 1 gives the full-screen loader; page 3 with either
        // flag gives the footer spinner; false with page 1, as from onResume or a refresh, shows
        // no indicator.
        final boolean isFirstPage = showSpinner && page == 1;

        // Full-screen loader for the first page, footer spinner for later pages.
        if (isFirstPage) {
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
        } else if (page > 1) {
            loadMoreProgress.setVisibility(View.VISIBLE);
        }

        // The page is copied into a local and handed to the callback, so the callback is tied to
        // the page actually requested even if page changes before the reply.
        int requestedPage = page;
        ListLoadCallback callback = new ListLoadCallback(this, requestedPage, 0);
        BaseRepository repository = viewModel.repositories.requestQueue;
        // Each request asks for 20 items of the captured page.
        repository.enqueue(((ApiService) repository.api).getInsuranceSubmissions(requestedPage, 20), callback);
    }

    // ================================================= STATES

    public final void showEmpty() {
        // Leaves only the empty layout visible among loader, empty, error and swipe layouts; the
        // footer spinner is not touched.
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
    }

    /**
     * Works like showEmpty but reveals the error layout instead; a null message keeps the previous
     * error text.
     */
    public final void showError(String message) {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
        if (errorText != null && message != null) errorText.setText(message);
    }
}
