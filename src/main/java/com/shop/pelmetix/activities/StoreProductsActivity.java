/*
 * Shows one store's products in a two-column grid, with optional subcategory chips, a filter
 * sheet, pull-to-refresh and a cart button. onCreate reads the store id and listing options from
 * the intent and restores sort, subcategory and filter values from the saved bundle. It then
 * builds the views and listeners and registers observers on the view model's products, loading,
 * error and cart data before it starts the first load. reloadProducts fetches with whatever the
 * sort, subcategory, store category and filter fields hold at that moment, so code that changes
 * those fields must call it afterwards for them to take effect. onSaveInstanceState writes the
 * same keys that onCreate reads back.
 */
package com.shop.pelmetix.activities;


import app.network.ResponseHandler;

import app.res.ViewIds;
import app.res.LayoutRes;
import app.res.MenuRes;
import app.res.StringResources;

import app.listeners.CancellableCallActivity;
import app.listeners.PlatformCompat;
import app.listeners.BackPressCallback;
import app.listeners.StoreProductsObserver;
import app.listeners.StoreProductsClickListener;
import app.listeners.ProductClickListener;
import app.listeners.ListScrollListener;

import app.adapter.ShopAdapter;

import app.cart2.ProductFilterSheet;

import app.viewmodel.StoreProductsViewModel;

import W0.g_2;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.B_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;

import s4.d_2;
import s4.k_2;
import compat.CompatHelper;

/**
 * Fields are public and each listener is constructed with this activity, so those listeners can
 * reach the view model, views and filter state directly.
 */
public class StoreProductsActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int NO_ID = 0;


    /**
     * A value of 0 from the intent makes onCreate finish before any view or view model is set up.
     */
    public int storeId;
    public StoreProductsViewModel viewModel;
    public RecyclerView productsList;
    public ShopAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public LinearLayout errorLayout, emptyLayout;
    public TextView errorText, cartBadge;

    public String title;
    /**
     * Stays -1 when the intent carries no store category, and is passed to loadProducts unchanged.
     */
    public int storeCategoryId = -1;
    /**
     * On a fresh start onCreate replaces this with the intent's sort; after recreation it takes
     * the saved value.
     */
    public String sortOrder = "newest";
    public final ArrayList products = new ArrayList<>();
    /**
     * Passed to the ShopAdapter constructor, so the adapter and this activity hold the same map
     * instance.
     */
    public final HashMap productsById = new HashMap<>();
    /**
     * Read from the intent; subcategoryNames must have at least as many entries, because chip i
     * takes its label from subcategoryNames.get(i).
     */
    public ArrayList<Integer> subcategoryIds;
    public ArrayList<String> subcategoryNames;
    /**
     * -1 stands for the "All" chip; any other value is matched against subcategoryIds when chips
     * are re-checked after recreation.
     */
    public int subcategoryId = -1;

    // Filter state — persists across configuration changes
    public long filterMinPrice = 0, filterMaxPrice = 0;
    public int filterCategoryId = -1;
    /**
     * Null until a filter sort is chosen; the filter sheet then falls back to sortOrder.
     */
    public String filterSort = null;
    public ChipGroup subcategoryChips;
    public HorizontalScrollView subcategoryScroll;
    /**
     * onCreate reads this back through a different call on SDK 33 and above than on older
     * versions.
     */
    public Parcelable layoutManagerState;   // restored from the saved instance state

    /**
     * Shows a short no-internet toast and returns false, so callers can bail out without touching
     * their state.
     */
    public final boolean ensureConnected() {
        if (!GeneralUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public final void reloadProducts() {
        // When offline nothing is cleared, so the current list stays on screen.
        if (!ensureConnected()) return;
        products.clear();
        // The adapter gets a separate empty list rather than the products field itself, and only
        // once it exists.
        if (adapter != null) adapter.n(new ArrayList<>(products));
        // Every listing option comes from the current fields, so setting sortOrder, subcategoryId
        // or the filter fields before this call is what applies them.
        viewModel.loadProducts(storeId, 1, sortOrder, subcategoryId, storeCategoryId,
                filterCategoryId, filterMinPrice, filterMaxPrice);
    }

    /**
     * emptyLayout is null-checked while productsList and errorLayout are not, so those two must
     * exist in the layout; the error view is hidden whichever way empty goes.
     */
    public final void showEmpty(boolean empty) {
        if (emptyLayout != null)
            emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        productsList.setVisibility(empty ? View.GONE : View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }
    /**
     * Showing progress hides the list, empty and error views; hiding it shows the list again but
     * leaves the empty and error views as they are.
     */
    public final void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        productsList.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show && emptyLayout != null) emptyLayout.setVisibility(View.GONE);
        if (show) errorLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore UI state from bundle if rotating
        if (savedInstanceState != null) {
            // A missing saved sort keeps the field's default rather than overwriting it with null.
            String savedSort = savedInstanceState.getString("state_sort", null);
            if (savedSort != null) sortOrder = savedSort;
            subcategoryId = savedInstanceState.getInt("state_subcategory", -1);
            filterMinPrice = savedInstanceState.getLong("state_filter_min_price", 0);
            filterMaxPrice = savedInstanceState.getLong("state_filter_max_price", 0);
            filterCategoryId = savedInstanceState.getInt("state_filter_category", -1);
            filterSort = savedInstanceState.getString("state_filter_sort", null);
            // Below SDK 33 the parcelable is read directly under the key written in
            // onSaveInstanceState.
            if (Build.VERSION.SDK_INT >= 33) {
                layoutManagerState = (Parcelable) PlatformCompat.getLayoutManagerState(savedInstanceState);
            } else {
                layoutManagerState = savedInstanceState.getParcelable("state_layout_manager");
            }
        }
        // Intent values are read on every creation, recreation included, so store, store category,
        // title and subcategories always follow the intent.
        storeId = getIntent().getIntExtra("store_id", 0);
        storeCategoryId = getIntent().getIntExtra("store_category_id", -1);
        title = getIntent().getStringExtra("title");
        // The intent's sort applies only on a fresh start, so a sort chosen before rotation is not
        // reset; a missing sort extra falls back to "newest".
        if (savedInstanceState == null) {
            String intentSort = getIntent().getStringExtra("sort");
            sortOrder = (intentSort != null) ? intentSort : "newest";
        }
        subcategoryIds = getIntent().getIntegerArrayListExtra("subcategory_ids");
        subcategoryNames = getIntent().getStringArrayListExtra("subcategory_names");

        // Checked before setContentView, so finishing here leaves every view field null;
        // onSaveInstanceState guards productsList for this case.
        if (storeId == 0) {
            Toast.makeText(this, StringResources.error_invalid_store, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(LayoutRes.activity_store_products);

        // ViewModel instantiation
        b0_2 store = m();
        Y_2 factory = i();
        g_2 provider = CompatHelper.createViewModelProvider(factory, "factory", store, factory, j());
        d_2 modelClass = k_2.a(StoreProductsViewModel.class);
        String qualifiedName = modelClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (StoreProductsViewModel) provider.b(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        subcategoryChips = findViewById(ViewIds.chipGroupSubcategories);
        subcategoryScroll = findViewById(ViewIds.scrollSubcategories);
        productsList = findViewById(ViewIds.recyclerProducts);
        progressBar = findViewById(ViewIds.progressBar);
        swipeRefresh = findViewById(ViewIds.swipeRefresh);
        errorLayout = findViewById(ViewIds.layoutError);
        emptyLayout = findViewById(ViewIds.layoutEmpty);
        errorText = findViewById(ViewIds.tvError);
        cartBadge = findViewById(ViewIds.tvCartBadge);
        MaterialButton btnRetry = findViewById(ViewIds.btnErrorRetry);
        // Only the retry button is null-checked; the toolbar, list, progress bar, swipe layout and
        // FAB are used directly, so they must exist in activity_store_products.
        if (btnRetry != null)
            btnRetry.setOnClickListener(new StoreProductsClickListener(this, 1));

        // Toolbar
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        y(toolbar);
        if (x() != null) {
            x().q(true);
            // Falls back to the products string when the intent has no title.
            x()
                    .v(title == null ? getString(StringResources.products) : title);
        }
        toolbar.setNavigationOnClickListener(new StoreProductsClickListener(this, 0));

        // Subcategory chips, shown only when the intent passed subcategories
        if (subcategoryIds != null && !subcategoryIds.isEmpty()) {
            subcategoryScroll.setVisibility(View.VISIBLE);
            subcategoryChips.removeAllViews();

            // "All" chip
            Chip allChip = new Chip(this, null);
            allChip.setText(StringResources.all);
            allChip.setClickable(true);
            allChip.setCheckable(true);
            // "All" starts checked; the loop below corrects this after recreation when a
            // subcategory had been chosen.
            allChip.setChecked(true);
            allChip.setOnClickListener(new StoreProductsClickListener(this, 3));
            subcategoryChips.addView(allChip);

            for (int i = 0; i < subcategoryIds.size(); i++) {
                Chip chip = new Chip(this, null);
                chip.setText(subcategoryNames.get(i));
                chip.setClickable(true);
                chip.setCheckable(true);
                int subId = subcategoryIds.get(i);
                // Each chip's listener captures its own subcategory id when the chip is built.
                chip.setOnClickListener(new ProductClickListener(this, subId, 0));
                subcategoryChips.addView(chip);
            }
        } else {
            subcategoryScroll.setVisibility(View.GONE);
        }

        // Re-check the chip that was active before rotation
        if (savedInstanceState != null && subcategoryId != -1 && subcategoryIds != null) {
            for (int ci = 0; ci < subcategoryChips.getChildCount(); ci++) {
                Chip ch = (Chip) subcategoryChips.getChildAt(ci);
                int resolvedId;
                if (ci == 0) {
                    resolvedId = -1; // "All" chip
                } else {
                    int idx = ci - 1;
                    // Children past the end of the id list resolve to -2 and are unchecked unless
                    // the saved id is also -2.
                    resolvedId = (idx < subcategoryIds.size()) ? subcategoryIds.get(idx) : -2;
                }
                ch.setChecked(resolvedId == subcategoryId);
            }
        }

        ResponseHandler actions = new ResponseHandler(this, 26);
        // The adapter receives the shared productsById map and a ResponseHandler bound to this
        // activity.
        adapter = new ShopAdapter(productsById, actions);
        // Fixed at two columns; the scroll listener gets this same manager instance.
        GridLayoutManager glm = new GridLayoutManager(this, 2);
        productsList.setLayoutManager(glm);
        productsList.setAdapter(adapter);
        productsList.addOnScrollListener(new ListScrollListener(this, glm, 0));

        // SwipeRefresh
        swipeRefresh.setOnRefreshListener(new StoreProductsObserver(this, 1));

        // FAB
        FloatingActionButton fabCart = findViewById(ViewIds.fabCart);
        fabCart.setOnClickListener(new StoreProductsClickListener(this, 2));

        // Filter result
        u().Y("store_products_filter", this, new StoreProductsObserver(this, 2));

        // LiveData observers
        // Products
        viewModel.productsState.e(this, new StoreProductsObserver(this, 3));

        // Loading
        viewModel.loadingState.e(this, new StoreProductsObserver(this, 4));

        // Errors
        viewModel.errorState.e(this, new StoreProductsObserver(this, 5));

        viewModel.cartCounts.e(this, new StoreProductsObserver(this, 6));

        viewModel.cartState.e(this, new StoreProductsObserver(this, 7));

        ((B_2) AppStateHolder.getInstance(this).state).e(this, new StoreProductsObserver(this, 0));

        n().a(this, new BackPressCallback(this, 28));

        // Runs last, after views, adapter and observers exist; when offline reloadProducts only
        // shows the toast, while loadCarts still runs.
        reloadProducts();
        viewModel.loadCarts();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.menu_store_products, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.action_filter) {
            // The sheet opens with the current filter values and, when no filter sort has been
            // chosen yet, shows sortOrder instead.
            ProductFilterSheet.newInstance(
                    "store_products_filter",
                    filterMinPrice, filterMaxPrice,
                    filterCategoryId,
                    filterSort != null ? filterSort : sortOrder,
                    0f, false
            ).h0(u(), "ProductFilterBottomSheet");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Carts are requested again every time the activity resumes, on top of the request at the
        // end of onCreate.
        viewModel.loadCarts();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // UI state
        outState.putString("state_sort", sortOrder);
        outState.putInt("state_subcategory", subcategoryId);
        outState.putLong("state_filter_min_price", filterMinPrice);
        outState.putLong("state_filter_max_price", filterMaxPrice);
        outState.putInt("state_filter_category", filterCategoryId);
        outState.putString("state_filter_sort", filterSort);
        // RecyclerView scroll position
        if (productsList != null && productsList.getLayoutManager() != null) {
            outState.putParcelable("state_layout_manager",
                    productsList.getLayoutManager().onSaveInstanceState());
        }
    }
}
