/*
 * Lists technical service categories in a grid whose column count follows screen width, alongside
 * a section of top-rated specialists, a search field and buttons for a new request or existing
 * requests. onCreate gets the view model, sets up both lists and the listeners, then starts two
 * independent requests through the view model's repository: the category list, and up to eight
 * specialists sorted by rating. Category loading switches the loading, empty, error and content
 * views, while the specialist request is simply skipped when offline. openRequestForm opens the
 * request form for a chosen category.
 */
package com.shop.pelmetix.activities;

import app.common.CallbackDispatcher;

import app.tasks.DispatchRunnable;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.CancellableCallActivity;
import app.listeners.TechnicalServicesSpanLookup;
import app.listeners.MultiTextWatcher;
import app.listeners.TechnicalServicesClickListener;

import app.adapter.MultiTypeAdapter;
import app.adapter.ShopAdapter;
import app.adapter.ModelDiffCallback;

import app.response.ResponseHandler;

import app.viewmodel.RepositoryViewModel2;

import app.api.ApiService;


import W0.g_2;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.models.SpecialistCategory;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;

import java.util.ArrayList;

import s4.d_2;
import s4.k_2;
import compat.CompatHelper;

/**
 * Fields are public and each listener is constructed with this activity, so those listeners can
 * reach the lists, views and view model directly.
 */
public class TechnicalServicesActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int NO_ID = 0;


    public RepositoryViewModel2 viewModel;

    public RecyclerView groupsList;
    public ShopAdapter groupsAdapter;
    public LinearLayout loadingLayout;
    public LinearLayout emptyLayout;
    public LinearLayout errorLayout;
    public TextView errorText;
    public MaterialButton retryButton;

    public TextInputEditText searchInput;
    public ArrayList groups = new ArrayList<>();
    public DispatchRunnable searchDebounce;

    public ChipGroup popularServicesChips;

    // Top specialists section
    public LinearLayout topSpecialistsLayout;
    public RecyclerView topSpecialistsList;
    public final ArrayList specialists = new ArrayList<>();
    public MultiTypeAdapter topSpecialistsAdapter;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public String searchQuery = "";

    // Column count of the groups grid
    public int gridSpan = 2;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // At least 900 dp gives 4 columns, at least 540 dp gives 3, and anything narrower gives 2;
        // for example, a 600 dp width yields 3.
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        int newSpan;
        if (screenWidthDp >= 900) {
            newSpan = 4;
        } else if (screenWidthDp >= 540) {
            newSpan = 3;
        } else {
            newSpan = 2;
        }
        // The grid is changed only when the span differs and the list already has a
        // GridLayoutManager; otherwise gridSpan keeps its old value.
        if (newSpan != gridSpan && groupsList != null
                && groupsList.getLayoutManager() instanceof GridLayoutManager) {
            gridSpan = newSpan;
            ((GridLayoutManager) groupsList.getLayoutManager()).setSpanCount(newSpan);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_technical_services);

        // API via ViewModel
        b0_2 store = m();
        Y_2 factory = i();
        g_2 provider = CompatHelper.createViewModelProvider(factory, "factory", store, factory, j());
        d_2 modelClass = k_2.a(RepositoryViewModel2.class);
        String qualifiedName = modelClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (RepositoryViewModel2) provider.b(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        // Compute grid span from current screen width
        int screenDp = getResources().getConfiguration().screenWidthDp;
        // Must run before the GridLayoutManager below is built, because that manager takes
        // gridSpan as its starting column count.
        gridSpan = screenDp >= 900 ? 4 : screenDp >= 540 ? 3 : 2;

        findViewById(ViewIds.toolbar).setOnClickListener(new TechnicalServicesClickListener(this, 0));

        // Views
        groupsList = findViewById(ViewIds.rvGroups);
        loadingLayout = findViewById(ViewIds.layoutLoading);
        emptyLayout = findViewById(ViewIds.layoutEmpty);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);
        retryButton = findViewById(ViewIds.btnRetry);
        searchInput = findViewById(ViewIds.etSearch);
        popularServicesChips = findViewById(ViewIds.chipPopularServices);
        topSpecialistsLayout = findViewById(ViewIds.layoutTopSpecialists);
        topSpecialistsList = findViewById(ViewIds.rvTopSpecialists);

        // RecyclerView
        groupsAdapter = new ShopAdapter(new CallbackDispatcher(this, 26));
        GridLayoutManager glm = new GridLayoutManager(this, gridSpan);
        // setSpanCount in onConfigurationChanged later changes the columns on this same manager,
        // which keeps this span lookup.
        glm.setSpanSizeLookup(new TechnicalServicesSpanLookup(this, 1));
        groupsList.setLayoutManager(glm);
        groupsList.setAdapter(groupsAdapter);
        groupsList.setNestedScrollingEnabled(false);
        groupsList.setHasFixedSize(false);

        // Top specialists list
        topSpecialistsAdapter = new MultiTypeAdapter(new ModelDiffCallback(27), 4);
        CompatHelper.configureList(topSpecialistsList, 1);
        topSpecialistsList.setAdapter(topSpecialistsAdapter);
        topSpecialistsList.setNestedScrollingEnabled(false);
        topSpecialistsList.setHasFixedSize(false);

        // New request button
        findViewById(ViewIds.btnNewRequest).setOnClickListener(
                new TechnicalServicesClickListener(this, 2));
        // My requests button
        findViewById(ViewIds.btnMyRequests).setOnClickListener(
                new TechnicalServicesClickListener(this, 3));

        // Search
        if (searchInput != null) {
            // The watcher is attached only when the layout provides the search field.
            searchInput.addTextChangedListener(new MultiTextWatcher(this, 4));
        }

        retryButton.setOnClickListener(new TechnicalServicesClickListener(this, 1));

        // Both requests start only after every view and listener is wired, and they do not depend
        // on each other.
        loadCategories();
        loadTopSpecialists();
    }

    /**
     * Fetches specialists sorted by rating for the top specialists section.
     */
    public final void loadTopSpecialists() {
        // Unlike loadCategories, being offline here shows no error and leaves the section as it
        // is.
        if (!GeneralUtils.isNetworkAvailable(this)) return;
        RepositoryViewModel2 vm = this.viewModel;
        app.network.ResponseHandler callback = new app.network.ResponseHandler(this, 27);
        // The page size is clamped to 1..50, so 8 stays 8; offset 0 asks for the first page and
        // "rating" is sent as the sort field.
        Integer limit = Math.max(1, Math.min(50, 8));
        Integer offset = 0;
        BaseRepository repository = vm.repository;
        repository.enqueue(((ApiService) repository.api).getSpecialists(null, null, limit, offset, "rating"),
                callback);
    }


    public final void loadCategories() {
        // Without a network connection show the error state
        if (!GeneralUtils.isNetworkAvailable(this)) {
            showError(getString(StringResources.error_no_internet));
            return;
        }
        // Before the request only the loading view is visible; the content scroll, empty and error
        // views are hidden here.
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        findViewById(ViewIds.scrollContent).setVisibility(View.GONE);

        RepositoryViewModel2 vm = this.viewModel;
        // The Object cast selects the ResponseHandler constructor that takes an Object.
        ResponseHandler callback = new ResponseHandler((Object) this, 22);
        BaseRepository repository = vm.repository;
        repository.enqueue(((ApiService) repository.api).getSpecialistCategories(), callback);
    }

    /**
     * Hides the loading, empty and content views; the text is replaced only when both the TextView
     * and the message are non-null, otherwise the previous text stays.
     */
    public final void showError(String message) {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        findViewById(ViewIds.scrollContent).setVisibility(View.GONE);
        if (errorText != null && message != null) errorText.setText(message);
    }


    public final void openRequestForm(SpecialistCategory cat) {
        Intent intent = new Intent(this, ServiceRequestFormActivity.class);
        // The id goes in as a long extra, so the receiving screen must read "category_id" as a
        // long.
        intent.putExtra("category_id", (long) cat.getId());
        intent.putExtra("category_name", cat.getName());
        startActivity(intent);
        FcmHelper.overrideSlideInRight(this);
    }
}
