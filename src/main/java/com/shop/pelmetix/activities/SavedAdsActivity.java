/*
 * Shows the signed-in user's saved ads and lets them open an ad or unsave it. onCreate stops early
 * for a signed-out user; otherwise it binds the views, wires the toolbar, swipe-to-refresh, back
 * press and buttons, then calls loadSavedAds. loadSavedAds switches to the loading panel and
 * enqueues the saved-ads request through AdsRepository with a SavedAdsCallback, and onResume
 * repeats that load whenever the loading panel is not showing. The activity itself is the
 * adapter's click and action listener, so a tap opens the ad's detail screen and a bookmark action
 * sends a save-toggle request.
 */
package com.shop.pelmetix.activities;


import app.listeners.CancellableCallActivity;
import app.listeners.BackPressCallback;
import app.listeners.SavedAdsCallback;
import app.listeners.SavedAdsClickListener;

import app.adapter.AdActionListener;
import app.adapter.AdClickListener;
import app.adapter.AdsAdapter;


import app.callbacks.ProductActionCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.R;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdIdRequest;
import com.shop.pelmetix.repository.AdsRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * شاشة الإعلانات المحفوظة (المفضلة).
 */
public class SavedAdsActivity extends CancellableCallActivity implements AdClickListener, AdActionListener {

    public MaterialToolbar          toolbar;
    public RecyclerView             recyclerView;
    public SwipeRefreshLayout       swipeRefreshLayout;
    public View                     loadingLayout, emptyLayout, errorLayout;
    public TextView                 errorText;
    public MaterialButton           retryButton, browseButton;

    public AdsAdapter         adapter;
    public final ArrayList<Ad>  items = new ArrayList<>();
    public AdsRepository adRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_ads);

        // The session is checked before any view lookup. A signed-out user sees a short toast and
        // the activity closes, leaving every view field null; an activity finished inside onCreate
        // goes straight to onDestroy, so onResume never reads those fields.
        SessionManager sm = SessionManager.getInstance(getApplicationContext());
        if (!sm.isLoggedIn()) {
            Toast.makeText(this, "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647\u200c\u06cc \u0622\u06af\u0647\u06cc\u200c\u0647\u0627\u06cc \u0646\u0634\u0627\u0646\u200c\u0634\u062f\u0647 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        adRepository = AdsRepository.getInstance(getApplicationContext());

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rvAds);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        loadingLayout = findViewById(R.id.layoutLoading);
        emptyLayout = findViewById(R.id.layoutEmpty);
        errorLayout = findViewById(R.id.layoutError);
        errorText = findViewById(R.id.tvError);
        retryButton = findViewById(R.id.btnRetry);
        browseButton = findViewById(R.id.btnBrowseAds);

        // The toolbar, retry and browse buttons all use SavedAdsClickListener and differ only in
        // the integer code passed with the activity.
        toolbar.setNavigationOnClickListener(new SavedAdsClickListener(this, 2));
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary_dark, R.color.primary_light);
        swipeRefreshLayout.setOnRefreshListener(new SavedAdsCallback(this));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 22));

        // The activity is passed as both the click listener and the action listener, so taps reach
        // onAdClick and bookmark actions reach onAdAction.
        adapter = new AdsAdapter(this, null, this);
        adapter.bookmarkEnabled = true;
        CompatHelper.configureRecycler(recyclerView, 1);
        recyclerView.setAdapter(adapter);

        retryButton.setOnClickListener(new SavedAdsClickListener(this, 0));
        browseButton.setOnClickListener(new SavedAdsClickListener(this, 1));

        loadSavedAds();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Right after onCreate, loadSavedAds has already made the loading panel visible, so the
        // first resume does not send a second request.
        if (loadingLayout.getVisibility() != View.VISIBLE) {
            // reload unless a load is already in progress
            loadSavedAds();
        }
    }

    /**
     * Only the loading panel is left visible while the request runs, and that visibility is the
     * flag onResume reads.
     */
    public final void loadSavedAds() {
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        SavedAdsCallback callback = new SavedAdsCallback(this);
        // The repository's api field is cast to ApiService to build the call, and each load gets
        // its own SavedAdsCallback.
        adRepository.enqueue(((ApiService) adRepository.api).getSavedAds(), callback);
    }

    @Override
    public final void onAdClick(Ad ad) {
        Intent i = new Intent(this, AdDetailActivity.class);
        i.putExtra("extra_ad_id", ad.getId());
        startActivity(i);
        FcmHelper.overrideSlideInRight(this);
    }

    @Override
    public final void onAdAction(Ad ad, int action) {
        // favorite toggle
        int adId = ad.getId();
        // The action value is not read, so any action from the adapter sends a toggle request for
        // this ad's id, and the ad itself is handed to ProductActionCallback for the reply.
        ProductActionCallback callback = new ProductActionCallback(this, ad, 3, false);
        AdIdRequest request = new AdIdRequest(adId);
        adRepository.enqueue(((ApiService) adRepository.api).toggleSaveAd(request), callback);
    }
}
