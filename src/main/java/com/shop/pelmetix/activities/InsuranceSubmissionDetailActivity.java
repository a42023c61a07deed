/*
 * Displays one insurance submission. onCreate reads a positive submission id from the intent,
 * binds the views and attaches their listeners, then calls loadDetail. loadDetail enqueues a
 * single API request through the view model's repository and hands the reply to a ResultHandler.
 * Before requesting, loadDetail checks login and network, and it chooses between a full-screen
 * loader and a silent pull-to-refresh depending on whether the status badge already has text. The
 * retry, navigation and upload actions are listener objects built with this activity and an
 * integer, and showError is the one path that switches the screen to its error layout.
 */
package com.shop.pelmetix.activities;


import app.common.CallbackDispatcher;

import app.responses.ResultHandler;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.InsuranceButtonListener;

import app.adapter.ShopItemAdapter;


import app.viewmodel.InsuranceSubmissionDetailViewModel;

import W0.g_2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

import s4.d_2;
import s4.k_2;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * Shows the full detail of a single insurance submission, identified
 * by the `SUBMISSION_ID` intent extra.
 */
public class InsuranceSubmissionDetailActivity extends CancellableCallActivity {

    /**
     * Full key of the long extra read in onCreate; a caller that omits it gets 0, which closes the
     * screen at once.
     */
    public static final String EXTRA_SUBMISSION_ID = "com.shop.pelmetix.extra.SUBMISSION_ID";

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // Toolbar + pull-to-refresh
    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefresh;

    // Detail section
    public TextView statusBadge;
    public TextView dateText;
    public View noteLayout;
    public TextView noteText;

    // Metadata chips (type, photo count)
    public TextView typeBadge;
    public TextView photosCountText;

    // Vehicle-info card
    public View cardVehicleInfo;
    public TextView plateText;
    public TextView vehicleText;
    public View yearLayout;
    public TextView yearText;
    public View previousInsuranceLayout;
    public TextView previousInsuranceText;
    public View ownerLayout;
    public TextView ownerNationalIdText;

    // Photos
    public View cardPhotoPending;
    public MaterialButton uploadPhotosButton;

    // Status-specific notice cards
    public View cardPending;
    public View cardRejected;

    // Quotes
    public View quotesSection;
    public RecyclerView quotesList;
    public ShopItemAdapter quotesAdapter;

    // Loading / error
    public LinearLayout loadingLayout;
    public LinearLayout errorLayout;
    public TextView errorText;
    public MaterialButton retryButton;

    /**
     * Assigned in onCreate before the id check; loadDetail reaches the request queue through its
     * repositories field, so it must be set before any load.
     */
    public InsuranceSubmissionDetailViewModel viewModel;
    public SessionManager sessionManager;

    /**
     * Stays 0 until onCreate reads the extra, and only values above 0 get past the check there, so
     * every request loadDetail sends carries a positive id.
     */
    public long submissionId = 0L;

    // ================================================= LIFECYCLE

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_insurance_submission_detail);

        // Obtain the view model from the activity's store with its default factory.
        b0_2 factory = m();
        Y_2 store = i();
        g_2 provider = CompatHelper.createViewModelProvider(store, "factory", factory, store, j());
        d_2 modelClass = k_2.a(InsuranceSubmissionDetailViewModel.class);
        String modelName = modelClass.b();
        // A class with no name cannot form the key built below, so such a class is rejected with
        // an exception instead of yielding a view model.
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the fixed prefix plus the class name, so each view-model class has a key of
        // its own within this store.
        viewModel = (InsuranceSubmissionDetailViewModel) provider.b(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName)
        );
        sessionManager = SessionManager.getInstance(this);

        // A missing extra gives the default 0; both 0 and negative ids are rejected just below.
        submissionId = getIntent().getLongExtra(EXTRA_SUBMISSION_ID, 0L);
        // Checked before any view setup, so an invalid id shows a toast and finishes without
        // binding views or sending a request; for example, an intent without the extra reads 0
        // here and ends the screen.
        if (submissionId <= 0) {
            Toast.makeText(
                    this,
                    StringResources.error_invalid_submission_id,
                    Toast.LENGTH_SHORT
            ).show();
            finish();
            return;
        }

        // Views are bound first because the setup methods and loadDetail use the fields initViews
        // fills; the load starts only after every listener is attached.
        initViews();
        setupToolbar();
        setupSwipeRefresh();
        setupBackPress();
        setupQuotes();
        setupRetryButton();

        loadDetail();
    }

    // ================================================= VIEW INIT

    private void initViews() {
        // Toolbar & system
        toolbar = findViewById(ViewIds.toolbar);
        swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);

        // Detail
        statusBadge = findViewById(ViewIds.tvStatusBadge);
        dateText = findViewById(ViewIds.tvDate);
        noteText = findViewById(ViewIds.tvNote);
        noteLayout = findViewById(ViewIds.layoutNote);

        typeBadge = findViewById(ViewIds.tvTypeBadge);
        photosCountText = findViewById(ViewIds.tvPhotosCount);

        // Vehicle-info
        cardVehicleInfo = findViewById(ViewIds.cardVehicleInfo);
        yearLayout = findViewById(ViewIds.layoutYear);
        previousInsuranceLayout = findViewById(ViewIds.layoutPreviousInsurance);
        ownerLayout = findViewById(ViewIds.layoutOwner);
        plateText = findViewById(ViewIds.tvPlate);
        vehicleText = findViewById(ViewIds.tvVehicle);
        yearText = findViewById(ViewIds.tvYear);
        previousInsuranceText = findViewById(ViewIds.tvPreviousInsurance);
        ownerNationalIdText = findViewById(ViewIds.tvOwnerNationalId);

        // Photos
        cardPhotoPending = findViewById(ViewIds.cardPhotoPending);
        uploadPhotosButton = findViewById(ViewIds.btnUploadPhotos);

        // Status notices
        cardPending = findViewById(ViewIds.cardPending);
        cardRejected = findViewById(ViewIds.cardRejected);

        // Quotes
        quotesSection = findViewById(ViewIds.layoutQuotesSection);
        quotesList = findViewById(ViewIds.rvQuotes);

        // Loading / error
        loadingLayout = findViewById(ViewIds.layoutLoading);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);
        retryButton = findViewById(ViewIds.btnRetry);

        // This is the only button that is null-checked before use; it gets the same
        // InsuranceButtonListener class as retry (0) and navigation (1), here built with 2.
        if (uploadPhotosButton != null) {
            uploadPhotosButton.setOnClickListener(new InsuranceButtonListener(this, 2));
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The up flag and title are applied only when x() returns non-null; the navigation
        // listener below is attached either way.
        if (x() != null) {
            x().q(true);
            x().u(StringResources.insurance_submission_detail_title);
        }
        toolbar.setNavigationOnClickListener(new InsuranceButtonListener(this, 1));
    }

    private void setupSwipeRefresh() {
        // Refreshing is wired only when the swipe layout exists; every later use of swipeRefresh
        // repeats this null check.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 16));
            swipeRefresh.setColorSchemeResources(ColorRes.primary);
        }
    }

    private void setupBackPress() {
        n().a(this, new BackPressCallback(this, 6));
    }

    private void setupQuotes() {
        quotesAdapter = new ShopItemAdapter(this);
        CompatHelper.applyCompat(
                quotesList,
                LinearLayoutManager.VERTICAL
        );
        // Nested scrolling is turned off so the quotes list moves with its scrolling parent rather
        // than scrolling on its own.
        quotesList.setNestedScrollingEnabled(false);
        quotesList.setAdapter(quotesAdapter);
    }

    private void setupRetryButton() {
        retryButton.setOnClickListener(new InsuranceButtonListener(this, 0));
    }

    // ================================================= DATA

    public final void loadDetail() {
        // A logged-out user gets the generic load-failed error, and no request is sent.
        if (!sessionManager.isLoggedIn()) {
            showError(getString(StringResources.insurance_submission_detail_load_failed));
            return;
        }
        if (!GeneralUtils.isNetworkAvailable(this)) {
            // Without a refresh in progress the error state is shown;
            // a pull-to-refresh is stopped and reported with a toast.
            if (swipeRefresh != null && !swipeRefresh.isRefreshing()) {
                showError(getString(StringResources.error_no_internet));
            } else {
                // When there is no swipe layout at all, this branch also runs, so the no-internet
                // case then only shows a toast and leaves the current views unchanged.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                Toast.makeText(
                        this,
                        StringResources.error_no_internet,
                        Toast.LENGTH_SHORT
                ).show();
            }
            return;
        }

        // Show the loading state on first load (when no data yet); keep
        // the existing content visible during pull-to-refresh.
        boolean isFirstLoad = statusBadge.getText() == null
                || statusBadge.getText().toString().isEmpty();
        // Example: on first open the badge is empty, so this is true and the loader replaces the
        // content; once the badge shows text, a refresh gives false and the views stay as they
        // are.
        if (isFirstLoad) {
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            if (swipeRefresh != null) {
                swipeRefresh.setVisibility(View.GONE);
            }
        }

        // The handler receives the same isFirstLoad flag that chose the loading mode above,
        // together with this activity.
        ResultHandler handler = new ResultHandler(this, isFirstLoad, 1);
        BaseRepository repository = viewModel.repositories.requestQueue;
        // The call is built from the repository's api object and queued on that same repository
        // with the handler as its callback; nothing here waits for the reply.
        repository.enqueue(((ApiService) repository.api).getInsuranceSubmission(submissionId), handler);
    }

    // ================================================= STATES

    public final void showError(String message) {
        // Hides both the loader and the swipe layout, so of the three only the error layout stays
        // visible.
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        if (swipeRefresh != null) {
            swipeRefresh.setVisibility(View.GONE);
        }
        // A null message keeps whatever text the error view already shows; a missing error view is
        // tolerated while the layouts still switch.
        if (errorText != null && message != null) {
            errorText.setText(message);
        }
    }
}
