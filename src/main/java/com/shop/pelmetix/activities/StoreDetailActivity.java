/*
 * Shows one store's profile: header, stats, contact info, description and action buttons. onCreate
 * reads the store id and name from the intent and finishes with a toast when the id equals
 * DEFAULT_VALUE. It then binds views, sets up the toolbar and click listeners, and calls
 * loadStore. loadStore checks connectivity, switches to the loading state and enqueues the
 * getStore request on LocationRepository, whose response reaches this activity through a
 * CallbackDispatcher tagged 25. Clicks go to StoreDetailClickListener instances tagged 0 to 6.
 */
package com.shop.pelmetix.activities;

import app.common.CallbackDispatcher;

import app.api.ApiService;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.CancellableCallActivity;
import app.listeners.StoreDetailClickListener;
import app.listeners.BackPressCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.ApiResponseCallback;
import com.shop.pelmetix.repository.LocationRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;

public class StoreDetailActivity extends CancellableCallActivity {

    /**
     * Sentinel for a missing store id, used as the extra's default and then checked.
     */
    public static final int DEFAULT_VALUE = 0;

    // Data
    public int    storeId;
    public String storeName;
    public Store  store;
    public SessionManager sessionManager;
    public LocationRepository locationRepository;

    // Header
    public ImageView coverImage;
    public ImageView logoImage;
    public View      logoCard;
    public View      coverLayout;
    public TextView  storeNameView;
    public TextView  verifiedBadgeView;
    public TextView  openStatusView;

    // Stats
    public View     statsLayout;
    public TextView ratingView;
    public TextView ratingCountView;
    public TextView productCountView;
    public TextView deliveryFeeView;

    // Info
    public TextView workingHoursView;
    public TextView managerNameView;
    public View     phoneRow;
    public TextView phoneView;
    public TextView addressView;
    public MaterialButton showOnMapButton;
    public TextView descriptionView;

    // Action buttons
    public MaterialButton chatButton;
    public MaterialButton viewProductsButton;
    public MaterialButton storeHomeButton;

    // State
    public ProgressBar loadingProgress;
    public View errorLayout;
    public View contentLayout;
    public View actionsLayout;
    public View scrollContent;
    public TextView errorText;
    public MaterialButton retryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the extra_store_id and extra_store_name keys, not StoreActivity's store_id and
        // store_name, and reads no saved state.
        storeId   = getIntent().getIntExtra("extra_store_id", DEFAULT_VALUE);
        storeName = getIntent().getStringExtra("extra_store_name");

        // Checked before setContentView, so an invalid id finishes the activity without inflating
        // the layout or starting a request.
        if (storeId == DEFAULT_VALUE) {
            Toast.makeText(this, StringResources.error_invalid_store, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(LayoutRes.activity_store_detail);
        sessionManager     = SessionManager.getInstance(this);
        locationRepository = LocationRepository.getInstance(this);

        // Views must be bound before the toolbar and listener setup use them; loadStore runs last.
        initViews();
        setupToolbar();
        setupClickListeners();
        loadStore();
    }

    private void initViews() {
        coverImage       = findViewById(ViewIds.imgCover);
        logoImage        = findViewById(ViewIds.imgLogo);
        logoCard         = findViewById(ViewIds.cardLogo);
        coverLayout      = findViewById(ViewIds.layoutCover);
        storeNameView    = findViewById(ViewIds.tvStoreName);
        verifiedBadgeView = findViewById(ViewIds.tvVerifiedBadge);
        openStatusView   = findViewById(ViewIds.tvOpenStatus);

        statsLayout      = findViewById(ViewIds.layoutStats);
        ratingView       = findViewById(ViewIds.tvRating);
        ratingCountView  = findViewById(ViewIds.tvRatingCount);
        productCountView = findViewById(ViewIds.tvProductCount);
        deliveryFeeView  = findViewById(ViewIds.tvDeliveryFee);

        workingHoursView = findViewById(ViewIds.tvWorkingHours);
        managerNameView  = findViewById(ViewIds.tvManagerName);
        phoneRow         = findViewById(ViewIds.rowPhone);
        phoneView        = findViewById(ViewIds.tvPhone);
        addressView      = findViewById(ViewIds.tvAddress);
        showOnMapButton  = findViewById(ViewIds.btnShowOnMap);
        descriptionView  = findViewById(ViewIds.tvDescription);

        chatButton        = findViewById(ViewIds.btnChat);
        viewProductsButton = findViewById(ViewIds.btnViewProducts);
        storeHomeButton   = findViewById(ViewIds.btnStoreHome);

        loadingProgress  = findViewById(ViewIds.progressBar);
        errorLayout      = findViewById(ViewIds.layoutError);
        contentLayout    = findViewById(ViewIds.layoutContent);
        actionsLayout    = findViewById(ViewIds.layoutActions);
        scrollContent    = findViewById(ViewIds.scrollContent);
        errorText        = findViewById(ViewIds.tvError);
        retryButton      = findViewById(ViewIds.btnRetry);

        // setSupportActionBar has not run yet at this point, so setupToolbar may replace this
        // title with the same name or the fallback.
        if (storeName != null) {
            if (getSupportActionBar() != null) getSupportActionBar().setTitle(storeName);
            storeNameView.setText(storeName);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Falls back to the generic store detail title when no name was passed.
            getSupportActionBar().setTitle(storeName != null ? storeName
                    : getString(StringResources.store_detail_title));
        }
        // Toolbar navigation uses StoreDetailClickListener tag 0.
        toolbar.setNavigationOnClickListener(new StoreDetailClickListener(this, 0));

        // Back presses go through BackPressCallback tag 27.
        getOnBackPressedDispatcher().addCallback(this,
                new BackPressCallback(this, 27));
    }

    private void setupClickListeners() {

        // Phone
        phoneRow.setOnClickListener(new StoreDetailClickListener(this, 1));

        // Show on Map
        showOnMapButton.setOnClickListener(new StoreDetailClickListener(this, 2));

        // Chat
        chatButton.setOnClickListener(new StoreDetailClickListener(this, 3));

        // View Products
        viewProductsButton.setOnClickListener(new StoreDetailClickListener(this, 4));

        // Store Home
        storeHomeButton.setOnClickListener(new StoreDetailClickListener(this, 5));

        // Retry
        retryButton.setOnClickListener(new StoreDetailClickListener(this, 6));
    }

    public final void loadStore() {
        // Offline: the spinner is hidden, content and actions are hidden, and the error layout
        // shows the no-internet text; no request is made.
        if (!GeneralUtils.isNetworkAvailable(this)) {
            String message = getString(StringResources.error_no_internet);
            setLoading(false);
            scrollContent.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(message);
            return;
        }

        // Hides content, actions and error so only the spinner shows while the request is pending.
        setLoading(true);

        BaseRepository repository = locationRepository;
        int id = storeId;
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 25);
        // The getStore call for this id is passed to the repository's enqueue together with an
        // ApiResponseCallback of type 2 that wraps the dispatcher.
        repository.enqueue(((ApiService) repository.api).getStore(id),
                new ApiResponseCallback(2, dispatcher));
    }

    /**
     * Turning loading off only hides the spinner; the caller decides what to show next, as
     * loadStore's offline branch does with the error layout.
     */
    public final void setLoading(boolean loading) {
        loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            scrollContent.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }
}
