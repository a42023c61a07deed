/*
 * Shows one service request's details, specialist, price and rating, and lets the user refresh,
 * rate or cancel it. onCreate resolves the ServiceRequestViewModel, reads request_id from the
 * intent, binds the views and wires the buttons to ServiceRequestClickListener by integer code. It
 * then closes on an id that is not positive, or calls loadDetail. loadDetail and cancelRequest
 * both enqueue calls on the view model's repository with a ServiceDetailLoadCallback told apart by
 * a code (0 or 1). The detail field, once set, decides whether a reload replaces the screen with
 * the loading or error panel or leaves the current content in place.
 */
package com.shop.pelmetix.activities;


import app.listeners.CancellableCallActivity;
import app.listeners.BackPressCallback;
import app.listeners.ServiceDetailLoadCallback;
import app.listeners.ServiceRequestClickListener;

import app.viewmodel.ServiceRequestViewModel;


import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import com.shop.pelmetix.R;
import com.shop.pelmetix.models.ServiceRequestDetail;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.GeneralUtils;

import java.util.HashMap;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * جزئیات یک درخواست خدمت — Timeline, Specialist, Price, Actions.
 */
public class ServiceRequestDetailActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int DEFAULT_STATE = 0;


    public ServiceRequestViewModel viewModel;

    // Views
    public TextView statusBadge;
    public TextView requestIdView;
    public LinearLayout timelineLayout;
    public LinearLayout loadingLayout;
    public LinearLayout errorLayout;
    public TextView errorText;
    public View scrollContent;

    public TextView infoTitle;
    public TextView infoCategory;
    public TextView infoDescription;
    public TextView infoAddress;
    public TextView infoCity;
    public TextView infoPhone;
    public TextView infoPreferredDate;
    public TextView infoCreatedAt;
    public TextView cancelReasonText;
    public LinearLayout rowDescription;
    public LinearLayout rowAddress;
    public LinearLayout rowCity;
    public LinearLayout rowPhone;
    public LinearLayout rowPreferredDate;
    public LinearLayout rowCancelReason;

    public LinearLayout cardSpecialist;
    public LinearLayout cardPrice;
    public LinearLayout cardRating;
    public LinearLayout rowSpecialistPhone;

    public TextView specialistName;
    public TextView specialistMeta;
    public TextView specialistPhone;
    public TextView finalPriceText;
    public TextView ratingValue;

    public ImageButton callButton;
    public View rateButton;
    public View cancelButton;

    /**
     * -1 is the default when the intent has no request_id; any value of 0 or less is rejected in
     * onCreate.
     */
    public long requestId = -1L;
    /**
     * Null until a load has succeeded; loadDetail uses it to tell a first load from a refresh.
     */
    public ServiceRequestDetail detail;
    /**
     * Set just before the cancel call is enqueued.
     */
    public boolean cancelRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_request_detail);

        b0_2 viewModelStore = m();
        Y_2 factory = i();
        // The provider is built from the activity's store, factory and extras, and the ViewModel
        // is fetched under the fixed default-key prefix joined with the class-name string; a null
        // name stops with IllegalArgumentException.
        W0.g_2 provider = CompatHelper.newViewModelProvider(factory, "factory", viewModelStore, factory, j());
        s4.d_2 modelClass = s4.k_2.a(ServiceRequestViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (ServiceRequestViewModel) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        requestId = getIntent().getLongExtra("request_id", -1L);

        statusBadge = findViewById(R.id.tvStatusBadge);
        requestIdView = findViewById(R.id.tvRequestId);
        timelineLayout = findViewById(R.id.layoutTimeline);
        loadingLayout = findViewById(R.id.layoutLoading);
        errorLayout = findViewById(R.id.layoutError);
        errorText = findViewById(R.id.tvError);
        scrollContent = findViewById(R.id.scrollContent);

        infoTitle = findViewById(R.id.tvInfoTitle);
        infoCategory = findViewById(R.id.tvInfoCategory);
        infoDescription = findViewById(R.id.tvInfoDescription);
        infoAddress = findViewById(R.id.tvInfoAddress);
        infoCity = findViewById(R.id.tvInfoCity);
        infoPhone = findViewById(R.id.tvInfoPhone);
        infoPreferredDate = findViewById(R.id.tvInfoPreferredDate);
        infoCreatedAt = findViewById(R.id.tvInfoCreatedAt);
        cancelReasonText = findViewById(R.id.tvCancelReason);
        rowDescription = findViewById(R.id.rowDescription);
        rowAddress = findViewById(R.id.rowAddress);
        rowCity = findViewById(R.id.rowCity);
        rowPhone = findViewById(R.id.rowPhone);
        rowPreferredDate = findViewById(R.id.rowPreferredDate);
        rowCancelReason = findViewById(R.id.rowCancelReason);

        cardSpecialist = findViewById(R.id.cardSpecialist);
        cardPrice = findViewById(R.id.cardPrice);
        cardRating = findViewById(R.id.cardRating);

        specialistName = findViewById(R.id.tvSpecialistName);
        specialistMeta = findViewById(R.id.tvSpecialistMeta);
        specialistPhone = findViewById(R.id.tvSpecialistPhone);
        rowSpecialistPhone = findViewById(R.id.rowSpecialistPhone);
        callButton = findViewById(R.id.btnCallSpecialist);
        finalPriceText = findViewById(R.id.tvFinalPrice);
        ratingValue = findViewById(R.id.tvRatingValue);

        rateButton = findViewById(R.id.btnRate);
        cancelButton = findViewById(R.id.btnCancelRequest);

        findViewById(R.id.btnRetry).setOnClickListener(new ServiceRequestClickListener(this, 1));
        rateButton.setOnClickListener(new ServiceRequestClickListener(this, 2));
        cancelButton.setOnClickListener(new ServiceRequestClickListener(this, 3));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.services_detail_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ServiceRequestClickListener(this, 0));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 24));

        // The id is checked only after the views and listeners are set up, so an invalid id still
        // builds the screen briefly before the toast and finish.
        if (requestId <= 0L) {
            Toast.makeText(this, R.string.services_not_found, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        loadDetail();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_service_request_detail, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The refresh menu item reuses loadDetail, so a refresh keeps the current content visible
        // while the request runs.
        if (item.getItemId() == R.id.action_refresh_detail) {
            loadDetail();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadDetail() {
        if (!GeneralUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_no_internet, Toast.LENGTH_SHORT).show();
            // Offline with nothing loaded yet, the screen switches to the error panel with the
            // load-failed text; offline with a detail already shown, only the toast appears and
            // the content stays.
            if (detail == null) {
                String errMsg = getString(R.string.services_detail_load_failed);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                scrollContent.setVisibility(View.GONE);
                if (errorText != null && errMsg != null) errorText.setText(errMsg);
            }
            return;
        }

        // Only a first load hides the content behind the loading panel; a refresh sends the
        // request while the current detail stays on screen.
        if (detail == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            scrollContent.setVisibility(View.GONE);
        }
        ServiceDetailLoadCallback callback = new ServiceDetailLoadCallback(this, 0);
        BaseRepository repository = viewModel.repository;
        repository.enqueue(((ApiService) repository.api).getServiceRequest(requestId), callback);
    }

    public final void cancelRequest(String reason) {
        cancelRequested = true;
        ServiceDetailLoadCallback callback = new ServiceDetailLoadCallback(this, 1);
        BaseRepository repository = viewModel.repository;
        // The request id always goes in; the reason is trimmed and sent only if something remains,
        // so "  late  " becomes "late" while null or "   " omits the reason.
        HashMap<String, Object> params = new HashMap<>();
        params.put("request_id", requestId);
        if (reason != null && !reason.trim().isEmpty()) {
            params.put("reason", reason.trim());
        }
        repository.enqueue(((ApiService) repository.api).cancelServiceRequest(params), callback);
    }

    /**
     * Hides the whole row when the value is null or blank; otherwise it shows the row with trimmed
     * text, so " Tehran " displays as "Tehran".
     */
    public static void bindOptionalText(LinearLayout row, TextView textView, String value) {
        if (value == null || value.trim().isEmpty()) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            textView.setText(value.trim());
        }
    }
}
