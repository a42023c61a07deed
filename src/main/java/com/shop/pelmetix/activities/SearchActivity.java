/*
 * Searches products or stores from a text box and shows the results as a paginated list, with a
 * two-tab switch, an advanced filter for products, and recent queries kept in SharedPreferences.
 * onCreate resolves the SettingsViewModel, binds the views, runs the setup methods in a fixed
 * order, and then restores the saved tab and query or shows the recent-query chips. search builds
 * one page request for the active tab and enqueues it on the view model's search repository with a
 * SearchResultCallback. showProductResults, showSearchError and the visibility helpers switch the
 * screen between its recent, skeleton, results and empty states. The page counter, loading flag,
 * hasMore flag and filter fields are public state shared with the listener and callback objects
 * created here.
 */
package com.shop.pelmetix.activities;


import app.common.CallbackDispatcher;

import app.tasks.DispatchRunnable;

import app.listeners.CancellableCallActivity;
import app.listeners.BackPressCallback;
import app.listeners.EditorActionHandler;
import app.listeners.MultiTextWatcher;
import app.listeners.PaginationScrollListener;
import app.listeners.ActionClickListener2;
import app.listeners.SearchClickListener;
import app.listeners.SearchResultCallback;
import app.listeners.TabSelectedHandler;

import app.adapter.MultiTypeAdapter;
import app.adapter.SkeletonAdapter;

import app.viewmodel.SettingsViewModel;


import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.shop.pelmetix.R;
import com.shop.pelmetix.models.PaginatedData;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * SearchActivity
 *
 *  - Tabs: Products / Stores
 *  - Paginated results
 *  - Recent searches in SharedPreferences
 */
public class SearchActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int DEFAULT_TAB = 0;


    // ─── Views ────────────────────────────────────────────────────────────────
    public EditText          searchInput;
    public ImageView         clearButton;
    public TabLayout         tabs;
    public RecyclerView      resultsList;
    public LinearLayout      recentLayout;
    public LinearLayout      loadingLayout;
    public RecyclerView      skeletonList;
    public LinearLayout      emptyLayout;
    public TextView          emptyTitle;
    public TextView          emptySubtitle;
    public TextView          clearRecentButton;
    public ChipGroup         recentChips;
    public ProgressBar       loadMoreProgress;
    public View              filterButton;
    public TextView          filterBadge;

    /**
     * 0 means the products tab and 1 the stores tab, matching the order in which setupTabs adds
     * them and the tab == 0 test in search.
     */
    public int currentTab = 0;
    /**
     * Written by search only when reset is true, and saved with the tab across recreation.
     */
    public String currentQuery = "";

    // ─── ViewModel ────────────────────────────────────────────────────────────
    public SettingsViewModel viewModel;

    // ─── Adapters ─────────────────────────────────────────────────────────────
    public MultiTypeAdapter productAdapter;
    public MultiTypeAdapter storeAdapter;

    // ─── Pagination ───────────────────────────────────────────────────────────
    public int     currentPage = 1;
    /**
     * isLoading and hasMore guard pagination: resetResults sets them back to false and true,
     * search raises isLoading, and showProductResults or showSearchError can lower hasMore.
     */
    public boolean isLoading   = false;
    public boolean hasMore     = true;

    // ─── Advanced filter state (applied server-side) ─────────────────────────
    // مقدار 0 = بدون محدودیت (سمت سرور پارامتر ارسال نمی‌شود).
    public long  minPrice   = 0L;
    public long  maxPrice   = 0L;
    public int   categoryId = -1; // -1 = بدون فیلتر دسته (categoryId<=0 → پارامتر ارسال نمی‌شود)
    /**
     * Any value other than "newest" counts as an active filter in updateFilterBadge, and it is
     * sent as the sort parameter only for product searches.
     */
    public String sortOrder = "newest";
    public float minRating  = 0f;
    public boolean inStockOnly = false;

    // ─── Pending search ───────────────────────────────────────────────────────
    public final Handler  handler       = new Handler(Looper.getMainLooper());
    public DispatchRunnable pendingSearch;

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // ViewModel
        b0_2 viewModelStore = m();
        Y_2 factory = i();
        // The provider is built from the activity's store, factory and extras, and the ViewModel
        // is fetched under the fixed default-key prefix joined with the class-name string; a null
        // name stops with IllegalArgumentException.
        W0.g_2 provider = CompatHelper.newViewModelProvider(factory, "factory", viewModelStore, factory, j());
        s4.d_2 modelClass = s4.k_2.a(SettingsViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (SettingsViewModel) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        // View binding
        searchInput       = findViewById(R.id.etSearch);
        clearButton       = findViewById(R.id.ivClear);
        tabs              = findViewById(R.id.tabLayout);
        resultsList       = findViewById(R.id.rvResults);
        recentLayout      = findViewById(R.id.layoutRecent);
        loadingLayout     = findViewById(R.id.layoutLoading);
        emptyLayout       = findViewById(R.id.layoutEmpty);
        emptyTitle        = findViewById(R.id.tvEmptyTitle);
        emptySubtitle     = findViewById(R.id.tvEmptySubtitle);
        clearRecentButton = findViewById(R.id.tvClearRecent);
        recentChips       = findViewById(R.id.chipGroupRecent);
        loadMoreProgress  = findViewById(R.id.progressLoadMore);
        filterButton      = findViewById(R.id.btnFilter);
        filterBadge       = findViewById(R.id.tvFilterBadge);

        // ── Attach Skeleton Adapter ─────────────────────────────────────────
        skeletonList = findViewById(R.id.rvSkeleton);
        // The skeleton list is optional in the layout, so every later use of skeletonList is
        // null-checked.
        if (skeletonList != null) {
            CompatHelper.configureRecycler(skeletonList, RecyclerView.VERTICAL);
            skeletonList.setHasFixedSize(true);

            SkeletonAdapter skeletonAdapter = new SkeletonAdapter(
                    R.layout.item_search_product_skeleton,
                    8
            );
            skeletonList.setAdapter(skeletonAdapter);
        }

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is blanked so the toolbar shows no text beside the search box.
            getSupportActionBar().setTitle("");
        }
        toolbar.setNavigationOnClickListener(new SearchClickListener(this, 3));

        // Order matters: tabs must exist before the restore code calls getTabAt, and both adapters
        // must exist before search reads their item counts.
        setupTabs();
        setupAdapters();
        setupSearchInput();
        setupClickListeners();
        setupFilterButton();
        updateFilterBadge();

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 23));

        if (savedInstanceState == null) {
            showRecentQueries();
        } else {
            // Restore the tab and query saved in onSaveInstanceState
            int savedTab = savedInstanceState.getInt("state_current_tab", 0);
            String savedQuery = savedInstanceState.getString("state_current_query", "");
            currentQuery = savedQuery;
            if (savedTab != 0) {
                TabLayout.Tab tab = tabs.getTabAt(savedTab);
                if (tab != null) {
                    // This reaches the tab's parent directly and throws if the tab is detached,
                    // then selects it so the tab-selected listener is notified.
                    TabLayout parent = tab.parent;
                    if (parent == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    parent.selectTab(tab, true);
                }
            } else if (!savedQuery.isEmpty()) {
                search(savedQuery, true /* reset */);
            }
            if (!savedQuery.isEmpty()) {
                searchInput.setText(savedQuery);
                searchInput.setSelection(savedQuery.length());
            } else {
                showRecentQueries();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (pendingSearch != null) handler.removeCallbacks(pendingSearch);
    }

    /** Persist the current tab + query so rotation/process death preserves results. */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state_current_tab", currentTab);
        outState.putString("state_current_query", currentQuery);
    }

    // ─── Setup ────────────────────────────────────────────────────────────────

    private void setupTabs() {
        // The order of these two calls fixes the tab indices: products at 0 and stores at 1.
        tabs.addTab(tabs.newTab().setText(R.string.products));
        tabs.addTab(tabs.newTab().setText(R.string.stores_label));

        tabs.addOnTabSelectedListener(new TabSelectedHandler(this, 1));
    }

    private void setupAdapters() {
        productAdapter = new MultiTypeAdapter(MultiTypeAdapter.PRODUCT, 2);
        storeAdapter   = new MultiTypeAdapter(MultiTypeAdapter.STORE, 3);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        resultsList.setLayoutManager(lm);
        resultsList.setHasFixedSize(true);
        // The product adapter is attached first because currentTab starts at 0.
        resultsList.setAdapter(productAdapter);

        // Infinite pagination
        resultsList.addOnScrollListener(new PaginationScrollListener(this, 10));
    }

    private void setupSearchInput() {
        searchInput.addTextChangedListener(new MultiTextWatcher(this, 3));
        searchInput.setOnEditorActionListener(new EditorActionHandler(this, 1));
    }

    private void setupClickListeners() {
        clearButton.setOnClickListener(new SearchClickListener(this, 1));
        clearRecentButton.setOnClickListener(new SearchClickListener(this, 2));
    }

    private void setupFilterButton() {
        if (filterButton != null) {
            filterButton.setOnClickListener(new SearchClickListener(this, 0));
        }

        // The fragment-result listener for "search_filter" is registered even when the filter
        // button is missing, and it is tied to this activity's lifecycle.
        getSupportFragmentManager().setFragmentResultListener("search_filter", this, new CallbackDispatcher(this, 24));
    }

    public final void updateFilterBadge() {
        if (filterBadge == null) return;
        // Counts the active filters. For example, minPrice 1000, categoryId 5 and sortOrder
        // "cheapest" give 3, and the badge is hidden when the count is 0.
        int n = 0;
        if (minPrice > 0) n++;
        if (maxPrice > 0) n++;
        if (categoryId > 0) n++;
        if (minRating > 0) n++;
        if (inStockOnly) n++;
        if (!"newest".equals(sortOrder)) n++;

        if (n > 0) {
            filterBadge.setVisibility(View.VISIBLE);
            filterBadge.setText(FormatUtils.formatBadgeCount(n));
        } else {
            filterBadge.setVisibility(View.GONE);
        }
    }

    // ─── Search Logic ─────────────────────────────────────────────────────────

    /**
     * The main search method.
     * If reset=true, sets page back to 1 and clears the adapter list.
     */
    public final void search(String query, boolean reset) {
        // isLoading is raised first and dropped again when offline; in that case nothing is reset,
        // so the results already shown stay in place.
        isLoading = true;
        if (!GeneralUtils.isNetworkAvailable(this)) {
            isLoading = false;
            Toast.makeText(this, R.string.error_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        if (reset) {
            resetResults();
            currentQuery = query;
            // ===== مهم - رویداد جستجو =====
            if (query != null && !query.isEmpty()) {
                HashMap<String, Object> searchProps = new HashMap<>();
                searchProps.put("query", query);
                FcmHelper.logEventWithMetadata(this, "search", null, null, searchProps);
            }
        }

        // Raised again because resetResults clears isLoading.
        isLoading = true;

        // After a reset the active adapter is empty, so the skeleton is shown; otherwise only the
        // small load-more spinner at the bottom appears.
        boolean isFirstPage = (currentTab == 0
                ? productAdapter.getItemCount() : storeAdapter.getItemCount()) == 0;

        if (isFirstPage) {
            setLoadingState(true);
        } else {
            loadMoreProgress.setVisibility(View.VISIBLE);
        }

        // The tab and page are copied into locals before the request is built, so the callback is
        // created with the values this request used.
        int tab = currentTab;
        int page = currentPage;
        // Each filter is sent only when set: with minPrice 0, categoryId -1 and inStockOnly false,
        // only search, page, per_page (20) and sort go out.
        if (tab == 0) {
            SearchResultCallback callback = new SearchResultCallback(this, tab, query, page, reset, 0);
            SettingsViewModel model = viewModel;
            HashMap<String, String> params = new HashMap<>();
            params.put("search", query);
            params.put("page", String.valueOf(page));
            params.put("per_page", String.valueOf(20));
            params.put("sort", sortOrder);
            if (categoryId > 0) {
                params.put("category_id", String.valueOf(categoryId));
            }
            if (minPrice > 0L) {
                params.put("min_price", String.valueOf(minPrice));
            }
            if (maxPrice > 0L) {
                params.put("max_price", String.valueOf(maxPrice));
            }
            if (minRating > 0.0F) {
                params.put("min_rating", String.valueOf(minRating));
            }
            if (inStockOnly) {
                params.put("in_stock", "1");
            }
            BaseRepository repository = model.repository.searchRepository;
            repository.enqueue(((ApiService) repository.api).getProducts(params), callback);
        } else {
            // A store search sends only the query, page and page size of 20; the price, category,
            // rating, stock and sort filters are not applied to stores.
            SearchResultCallback callback = new SearchResultCallback(this, tab, query, page, reset, 1);
            BaseRepository repository = viewModel.repository.searchRepository;
            repository.enqueue(((ApiService) repository.api).search(query, "stores", page, 20), callback);
        }
    }

    public final void showProductResults(PaginatedData data, boolean reset) {
        List list;
        // Null data or a null item list counts as an empty page, and null data also sets hasMore
        // to false.
        if (data != null) {
            list = data.getItems();
        } else {
            list = null;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // The new page is appended to a copy of the current list. For example, 20 items shown plus
        // a page of 20 submits 40, while with reset the copy is cleared first, so a page of 5
        // submits 5.
        ArrayList merged = new ArrayList<>(productAdapter.getCurrentList());
        if (reset) {
            merged.clear();
        }
        merged.addAll(list);
        productAdapter.submitList(merged);
        hasMore = data != null && data.hasMore();
        int count = merged.size();
        // The empty state is chosen from the merged total, so an empty later page leaves earlier
        // results visible; the subtitle is formatted with currentQuery.
        updateEmptyState(getString(R.string.search_no_result), count,
                getString(R.string.search_no_products_subtitle_format, currentQuery));
    }

    public final void resetResults() {
        currentPage    = 1;
        hasMore        = true;
        isLoading      = false;
        // Both adapters are emptied whichever tab is active, so switching tabs after a new query
        // cannot show the other tab's old results.
        productAdapter.submitList(new ArrayList<>());
        storeAdapter.submitList(new ArrayList<>());
    }

    // ─── UI State ─────────────────────────────────────────────────────────────

    public final void showRecentQueries() {
        resultsList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        if (skeletonList != null) skeletonList.setVisibility(View.GONE);

        List<String> recents = loadRecentQueries();
        // With no stored queries the whole recent section stays hidden, and the screen shows none
        // of its result views.
        if (recents.isEmpty()) {
            recentLayout.setVisibility(View.GONE);
            return;
        }

        recentLayout.setVisibility(View.VISIBLE);
        // The chips are rebuilt from scratch on every call so repeated calls do not add
        // duplicates, and each chip's listener captures its own query text.
        recentChips.removeAllViews();
        for (String q : recents) {
            Chip chip = new Chip(this);
            chip.setText(q);
            chip.setClickable(true);
            chip.setOnClickListener(new ActionClickListener2(1, this, q));
            recentChips.addView(chip);
        }
    }

    public final void setLoadingState(boolean loading) {
        // loadingLayout is hidden in both branches; while loading, only the skeleton list (if
        // present) shows, and turning loading off does not reveal the results, which
        // updateEmptyState does.
        if (loading) {
            loadingLayout.setVisibility(View.GONE);
            if (skeletonList != null) skeletonList.setVisibility(View.VISIBLE);
            resultsList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            recentLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            if (skeletonList != null) skeletonList.setVisibility(View.GONE);
        }
    }

    public final void updateEmptyState(String title, int count, String subtitle) {
        if (count == 0) {
            showEmptyState(title, subtitle);
        } else {
            emptyLayout.setVisibility(View.GONE);
            resultsList.setVisibility(View.VISIBLE);
            recentLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (skeletonList != null) skeletonList.setVisibility(View.GONE);
        }
    }

    public final void showEmptyState(String title, String subtitle) {
        emptyLayout.setVisibility(View.VISIBLE);
        resultsList.setVisibility(View.GONE);
        recentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        if (skeletonList != null) skeletonList.setVisibility(View.GONE);
        emptyTitle.setText(title);
        emptySubtitle.setText(subtitle);
    }

    public final void showSearchError(String msg) {
        // The error replaces the screen only when the active tab has no items; otherwise existing
        // results stay, the message is a toast, and hasMore is cleared.
        boolean noItems = (currentTab == 0
                ? productAdapter.getItemCount() : storeAdapter.getItemCount()) == 0;
        if (noItems) showEmptyState(getString(R.string.search_no_result), msg);
        else {
            hasMore = false;
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    // ─── Recent Queries helpers ───────────────────────────────────────────────

    public final ArrayList<String> loadRecentQueries() {
        // Recent queries are stored as a JSON array string under "recent_queries", with "[]" as
        // the default when nothing is saved. A malformed value is logged and returns only the
        // entries read before the failure.
        String json = getSharedPreferences("pelmetix_search", MODE_PRIVATE).getString("recent_queries", "[]");
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) list.add(arr.getString(i));
        } catch (JSONException e) {
            Log.e("SearchActivity", "Failed to parse recents", e);
        }
        return list;
    }

}
