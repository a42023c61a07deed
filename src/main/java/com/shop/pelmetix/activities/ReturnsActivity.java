/*
 * Lists the signed-in user's return requests in pages, with swipe to refresh and loading more on
 * scroll. loadReturns requests page number page with the filter "all" and hands that page number
 * to a ListLoadCallback bound to this activity. The fields page, isLoading and hasMore are shared
 * with the pagination listener and callbacks, which are also built with this activity. onResume
 * resets to page 1 and reloads quietly only when adapter.a() is positive. A signed-out user gets
 * the empty state and no request.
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
import app.listeners.ReturnsClickListener;

import app.adapter.ShopItemAdapter;

import app.viewmodel.WishlistViewModel;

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
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;


import s4.d_2;
import s4.k_2;
import W0.g_2;
import app.api.ApiService;
import compat.CompatHelper;

public class ReturnsActivity extends CancellableCallActivity {

	public static final int DEFAULT_INDEX;

	static {
		DEFAULT_INDEX = 0;
	}

	public WishlistViewModel viewModel;
	public SessionManager sessionManager;

	public Toolbar toolbar;
	public RecyclerView recyclerView;
	public SwipeRefreshLayout swipeRefresh;
	public LinearLayout layoutLoading, layoutEmpty, layoutError;
	public TextView errorText;
	public MaterialButton retryButton;
	public ProgressBar progressLoadMore;

	public ShopItemAdapter adapter;

	/**
	 * Raw list, typed by no generic parameter.
	 */
	public final ArrayList returnsList = new ArrayList<>();

	/**
	 * Next page to request, starting at 1; onResume sets it back to 1 before reloading.
	 */
	public int page = 1;
	/**
	 * Raised at the start of loadReturns and lowered on each early exit; on the request path it
	 * stays true when loadReturns returns.
	 */
	public boolean isLoading = false;
	public boolean hasMore = true;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_returns);

		// Resolve the view model from this activity's store with its default factory
		b0_2 viewModelStore = m();
		Y_2 factory = i();
		g_2 provider = CompatHelper.createViewModelProvider(factory, "factory", viewModelStore, factory, j());
		d_2 modelClass = k_2.a(WishlistViewModel.class);
		String modelName = modelClass.b();
		if (modelName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		viewModel = (WishlistViewModel) provider.b(modelClass,
				"androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
		sessionManager = SessionManager.getInstance(this);

		init();
		setupToolbar();
		// The scroll listener is built with this activity, so it works on the paging fields above.
		recyclerView.addOnScrollListener(new PaginationScrollListener(this, 9));
		getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 21));
		adapter = new ShopItemAdapter(this);
		CompatHelper.setupRecyclerView(recyclerView, 1);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		retryButton.setOnClickListener(new ReturnsClickListener(this, 0));
		loadReturns(true);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Reloads the first page only when the list already holds entries, and passes false so the
		// full-screen loading panel is not shown.
		if (adapter.a() > 0) {
			page = 1;
			hasMore = true;
			loadReturns(false);
		}
	}

	private void init() {
		toolbar = findViewById(ViewIds.toolbar);
		recyclerView = findViewById(ViewIds.rvReturns);
		swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);
		layoutLoading = findViewById(ViewIds.layoutLoading);
		layoutEmpty = findViewById(ViewIds.layoutEmpty);
		layoutError = findViewById(ViewIds.layoutError);
		errorText = findViewById(ViewIds.tvError);
		retryButton = findViewById(ViewIds.btnRetry);
		progressLoadMore = findViewById(ViewIds.progressLoadMore);
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(StringResources.returns_title);
		}
		toolbar.setNavigationOnClickListener(new ReturnsClickListener(this, 1));

		if (swipeRefresh != null) {
			swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 23));
			swipeRefresh.setColorSchemeResources(ColorRes.primary);
		}
	}

	/**
	 * With showLoading true, failures fill the screen. With false, for example from a refresh or
	 * onResume, failures stop the refresh spinner and show a toast.
	 */
	public final void loadReturns(boolean showLoading) {
		isLoading = true;

		// A signed-out user sees the empty panel and no request is made.
		if (!sessionManager.isLoggedIn()) {
			isLoading = false;
			layoutLoading.setVisibility(View.GONE);
			layoutEmpty.setVisibility(View.VISIBLE);
			layoutError.setVisibility(View.GONE);
			if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
			return;
		}

		if (!GeneralUtils.isNetworkAvailable(this)) {
			isLoading = false;
			if (showLoading) {
				showError(getString(StringResources.error_no_internet));
			} else {
				if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
				Toast.makeText(this, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// The full-screen panel is used only for a first page with showLoading set. Later pages
		// show the small bottom progress instead. Page 1 with showLoading false changes no
		// indicator.
		if (showLoading && page == 1) {
			layoutLoading.setVisibility(View.VISIBLE);
			layoutEmpty.setVisibility(View.GONE);
			layoutError.setVisibility(View.GONE);
			if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
		} else if (page > 1) {
			progressLoadMore.setVisibility(View.VISIBLE);
		}

		// Captured so that the callback gets the page that was sent, even if page changes before
		// the response arrives.
		int currentPage = page;
		ListLoadCallback callback = new ListLoadCallback(this, currentPage, 3);
		BaseRepository repository = viewModel.repository.requestQueue;
		// Always asks for the "all" filter.
		repository.enqueue(((ApiService) repository.api).getReturns(currentPage, "all"), callback);
	}

	/**
	 * Also hides the swipe-refresh container that holds the list, so only the error panel remains.
	 */
	public final void showError(String message) {
		layoutLoading.setVisibility(View.GONE);
		layoutEmpty.setVisibility(View.GONE);
		layoutError.setVisibility(View.VISIBLE);
		if (swipeRefresh != null) swipeRefresh.setVisibility(View.GONE);
		if (errorText != null) errorText.setText(message);
	}

}
