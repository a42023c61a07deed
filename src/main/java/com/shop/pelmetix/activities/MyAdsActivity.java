/*
 * Loads the current user's ads through AdsRepository.getMyAds and handles the result in a
 * MyAdsCallback. onCreate finishes at once with a toast when the session is not logged in;
 * otherwise it binds the views, makes this activity the adapter's click listener and starts the
 * first load. loadAds shows only the loading view before it enqueues the call, and onResume uses
 * that view's visibility as its sign that a load is running, reloading only when it is not shown.
 * Tapping an ad opens AdDetailActivity with the ad id.
 */
package com.shop.pelmetix.activities;


import app.res.LayoutRes;
import app.res.ViewIds;

import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.MyAdsCallback;
import app.listeners.MyAdsClickListener;

import app.adapter.AdClickListener;
import app.adapter.AdsAdapter;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.repository.AdsRepository;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * Shows the signed-in user's own ads.
 */
public class MyAdsActivity extends CancellableCallActivity implements AdClickListener {
    public static final int DEFAULT_REQUEST_CODE;

    public MaterialToolbar toolbar;
    public RecyclerView adsList;
    public SwipeRefreshLayout swipeRefresh;
    public View loadingView, emptyView, errorView;
    public TextView errorText;
    public MaterialButton retryButton, addNewButton;

    public AdsAdapter adapter;
    public AdsRepository adRepository;
    public final ArrayList<Ad> ads = new ArrayList<>();

    static {
        DEFAULT_REQUEST_CODE = 0;
    }

    /**
     * Shows only the loading view and hides the list, empty and error views; the MyAdsCallback
     * with code 0 receives the getMyAds response.
     */
    public final void loadAds() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        adsList.setVisibility(View.GONE);

        BaseRepository repo = adRepository;
        MyAdsCallback callback = new MyAdsCallback(this, 0);
        // The repository's api field is cast to ApiService to build the call, which the repository
        // then enqueues with the callback.
        repo.enqueueCall(((ApiService) repo.api).getMyAds(), callback);
    }

    @Override
    public final void onAdClick(Ad ad) {
        Intent intent = new Intent(this, AdDetailActivity.class);
        // AdDetailActivity receives the ad's id under the key "extra_ad_id".
        intent.putExtra("extra_ad_id", ad.getId());
        startActivity(intent);
        FcmHelper.overrideSlideInRight(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_my_ads);

        // Without a logged-in session, a toast is shown and the activity finishes before any view
        // or the repository is set up; because finish() is called inside onCreate, Android skips
        // onStart and onResume, so onResume never reads the unset loadingView.
        if (!SessionManager.getInstance(getApplicationContext()).isLoggedIn()) {
            Toast.makeText(this,
                    "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647\u200c\u06cc \u0622\u06af\u0647\u06cc\u200c\u0647\u0627\u06cc\u062a\u0627\u0646 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        adRepository = AdsRepository.getInstance(getApplicationContext());

        toolbar      = findViewById(ViewIds.toolbar);
        adsList      = findViewById(ViewIds.rvAds);
        swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);
        loadingView  = findViewById(ViewIds.layoutLoading);
        emptyView    = findViewById(ViewIds.layoutEmpty);
        errorView    = findViewById(ViewIds.layoutError);
        errorText    = findViewById(ViewIds.tvError);
        retryButton  = findViewById(ViewIds.btnRetry);
        addNewButton = findViewById(ViewIds.btnAddNew);

        toolbar.setNavigationOnClickListener(new MyAdsClickListener(this, 2));
        // Pulling to refresh is handled by a MyAdsCallback with code 1, while code 0 is used for
        // the load response.
        swipeRefresh.setOnRefreshListener(new MyAdsCallback(this, 1));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 11));

        // The activity is passed both as context and as the AdClickListener, so item taps reach
        // onAdClick.
        adapter = new AdsAdapter(this, this, null);
        CompatHelper.setLayoutManager(adsList, 1);
        adsList.setAdapter(adapter);

        retryButton.setOnClickListener(new MyAdsClickListener(this, 0));
        addNewButton.setOnClickListener(new MyAdsClickListener(this, 1));

        // This first load makes the loading view visible, so the onResume that follows onCreate
        // skips a second load while this one is still pending.
        loadAds();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload on return unless a load is already running
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadAds();
        }
    }
}
