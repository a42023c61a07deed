/*
 * Shows the user's notifications in pages and can mark all of them as read from the toolbar menu.
 * onCreate builds RepositoryViewModel, stores the SessionManager, wires the views and listeners,
 * then calls loadNotifications(true). loadNotifications checks login and network and chooses
 * between the full-screen loader and loadMoreProgress. It then queues getNotifications for
 * currentPage on the view model's profile repository with a ListLoadCallback. markAllRead sends a
 * mark_all request through ProfileRepository and uses NotificationsCallback, the same class that
 * is set as the refresh listener.
 */
package com.shop.pelmetix.activities;


import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.MenuRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.ListLoadCallback;
import app.listeners.NotificationsCallback;
import app.listeners.NotificationsClickListener;
import app.listeners.PaginationScrollListener;

import app.adapter.ShopItemAdapter;

import app.viewmodel.RepositoryViewModel;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.ProfileRepository;

import java.util.ArrayList;
import java.util.HashMap;

import s4.d_2;
import app.api.ApiService;
import compat.CompatHelper;


public class NotificationsActivity extends CancellableCallActivity {

    public static final int DEFAULT_FLAG;

    public RepositoryViewModel viewModel;
    /**
     * Set once in onCreate and read by loadNotifications and markAllRead for their login checks.
     */
    public com.shop.pelmetix.utils.SessionManager sessionManager;

    public Toolbar toolbar;
    public RecyclerView notificationsRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout loadingLayout;
    public LinearLayout emptyLayout;
    public LinearLayout errorLayout;
    public TextView errorText;
    public MaterialButton retryButton;
    public ProgressBar loadMoreProgress;

    public ShopItemAdapter adapter;
    public final ArrayList notifications = new ArrayList<>();
    /**
     * Pages are numbered from 1; a value above 1 makes loadNotifications show the small
     * loadMoreProgress indicator.
     */
    public int currentPage = 1;
    public boolean isLoading = false;
    public boolean hasMore = true;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_notifications);

        b0_2 store = m();
        Y_2 factory = i();
        W0.g_2 provider = CompatHelper.createProvider(factory, "factory", store, factory, j());
        d_2 modelClass = s4.k_2.a(RepositoryViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (RepositoryViewModel) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        // Must be set before loadNotifications runs at the end of onCreate, since its login check
        // dereferences it.
        sessionManager = com.shop.pelmetix.utils.SessionManager.getInstance(this);
        toolbar = findViewById(ViewIds.toolbar);
        notificationsRecycler = findViewById(ViewIds.rvNotifications);
        swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);
        loadingLayout = findViewById(ViewIds.layoutLoading);
        emptyLayout = findViewById(ViewIds.layoutEmpty);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);
        retryButton = findViewById(ViewIds.btnRetry);
        loadMoreProgress = findViewById(ViewIds.progressLoadMore);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(StringResources.menu_notifications);
        }
        toolbar.setNavigationOnClickListener(new NotificationsClickListener(this, 1));

        // swipeRefresh is optional in the layout, and every later use of it is null-checked.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new NotificationsCallback(this));
            swipeRefresh.setColorSchemeResources(ColorRes.primary);
        }

        notificationsRecycler.addOnScrollListener(new PaginationScrollListener(this, 6));

        n().a(this, new BackPressCallback(this, 14));

        adapter = new ShopItemAdapter(this);
        CompatHelper.setVerticalLayoutManager(notificationsRecycler, RecyclerView.VERTICAL);
        notificationsRecycler.setHasFixedSize(true);
        notificationsRecycler.setAdapter(adapter);

        retryButton.setOnClickListener(new NotificationsClickListener(this, 0));
        // Loads page 1 with the full-screen loader once all views are bound.
        loadNotifications(true);
    }

    public final void loadNotifications(boolean isInitialLoad) {
        isLoading = true;

        // Guests get the empty layout with no text change, and no request is sent.
        if (!sessionManager.isLoggedIn()) {
            isLoading = false;
            loadingLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
            return;
        }

        // With no network, an initial load shows the error state with the no-internet text. A
        // later load keeps the list, stops the refresh spinner and shows a toast.
        if (!com.shop.pelmetix.utils.GeneralUtils.isNetworkAvailable(this)) {
            isLoading = false;
            if (isInitialLoad) {
                showErrorState(getString(StringResources.error_no_internet));
            } else {
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                Toast.makeText(this, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Only an initial page-1 load hides the list behind the loader. Later pages show
        // loadMoreProgress, and a non-initial page-1 load shows neither.
        if (isInitialLoad && currentPage == 1) {
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
        } else if (currentPage > 1) {
            loadMoreProgress.setVisibility(View.VISIBLE);
        }

        // ListLoadCallback receives the page value at request time, so later changes to
        // currentPage don't alter it.
        int page = currentPage;
        ListLoadCallback callback = new ListLoadCallback(this, page, 2);
        // Loading goes through the view model's profileRepository, while markAllRead gets
        // ProfileRepository through getInstance.
        BaseRepository repository = viewModel.repository.profileRepository;
        repository.enqueueCall(((ApiService) repository.primary).getNotifications(page), callback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.menu_notifications, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only action_mark_all_read is handled here; every other item goes to the superclass.
        if (id == ViewIds.action_mark_all_read) {
            markAllRead();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void markAllRead() {
        // A guest's tap does nothing and shows no message.
        if (!sessionManager.isLoggedIn()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // A single request with mark_all set to true, rather than one per notification.
        params.put("mark_all", true);
        NotificationsCallback callback = new NotificationsCallback(this);
        BaseRepository repository = ProfileRepository.getInstance(viewModel.getApplication());
        repository.enqueueCall(((ApiService) repository.primary).markNotificationRead(params), callback);
    }

    public final void showErrorState(String message) {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
        // Only errorText is null-checked; a null message is passed on to setText unchanged.
        if (errorText != null) {
            errorText.setText(message);
        }
    }
}
