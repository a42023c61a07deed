/*
 * Shows the real-estate listings assigned to the logged-in user in a refreshable list, reusing the
 * my-listings layout with its post-new button hidden. onCreate checks the session, binds the views
 * and calls loadListings. loadListings resets to the first page and enqueues getAssignedListings
 * through the repository, with a ResponseHandler that receives the result. Pull-to-refresh goes
 * through CallbackDispatcher, tapping a listing opens its detail screen with a slide-in
 * transition, and finish plays the reverse slide.
 */
package com.shop.pelmetix.activities;


import app.common.CallbackDispatcher;

import app.network.ResponseHandler;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import app.listeners.CancellableCallActivity;
import app.listeners.ClickDispatcher;

import app.adapter.ListingSelectListener;
import app.adapter.RealEstateListingAdapter;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import app.api.ApiService;
import compat.CompatHelper;

public class AgentAssignedListingsActivity extends CancellableCallActivity implements ListingSelectListener {

    public MaterialToolbar toolbar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public View loadingView;
    public View emptyView;

    public RealEstateListingAdapter listingsAdapter;
    public RealEstateRepository listingRepository;

    /**
     * loadListings clears this before each request, so a refresh replaces the contents rather than
     * appending to them.
     */
    public final ArrayList<RealEstateListing> listings = new ArrayList<>();
    /**
     * Reset to 1 on every load and passed to buildPageParams for the request.
     */
    public int currentPage = 1;

    public static final int ZERO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_my_real_estate);

        // Without a session it shows a toast and finishes. The return is needed because finish()
        // does not stop onCreate, so without it the views below would still be bound.
        if (!SessionManager.getInstance(getApplicationContext()).isLoggedIn()) {
            Toast.makeText(this, "\u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        listingRepository = RealEstateRepository.getInstance(getApplicationContext());

        toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle("\u0622\u06af\u0647\u06cc\u200c\u0647\u0627\u06cc \u062a\u062e\u0635\u06cc\u0635\u200c\u06cc\u0627\u0641\u062a\u0647");
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, ZERO_VALUE));

        recyclerView = findViewById(ViewIds.rvListings);
        refreshLayout = findViewById(ViewIds.swipeRefreshLayout);
        loadingView = findViewById(ViewIds.layoutLoading);
        emptyView = findViewById(ViewIds.layoutEmpty);

        refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 10));
        refreshLayout.setColorSchemeResources(ColorRes.primary);

        // Hide the post-new button
        View btnPostNew = findViewById(ViewIds.btnPostNew);
        btnPostNew.setVisibility(View.GONE);

        listingsAdapter = new RealEstateListingAdapter(this, null, null, null);
        CompatHelper.configureRecyclerView(recyclerView, 1);
        recyclerView.setAdapter(listingsAdapter);

        loadListings();
    }

    /**
     * When offline it only shows a toast and stops the refresh spinner, which a swipe may have
     * started and which would otherwise keep spinning. The current list stays on screen untouched.
     */
    public final void loadListings() {
        if (!GeneralUtils.isNetworkAvailable(this)) {
            Toast.makeText(this,
                    "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a",
                    Toast.LENGTH_SHORT).show();
            refreshLayout.setRefreshing(false);
            return;
        }

        // Always restarts at page 1, so this is a full reload and never a next-page fetch.
        currentPage = 1;
        listings.clear();
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        HashMap params = RealEstateRepository.buildPageParams(currentPage, null);
        BaseRepository repository = listingRepository;
        ResponseHandler handler = new ResponseHandler(this, 14);
        repository.enqueueCall(((ApiService) repository.api).getAssignedListings(params), handler);
    }

    @Override
    public final void onListingSelected(RealEstateListing listing) {
        Intent intent = new Intent(this, RealEstateDetailActivity.class);
        intent.putExtra("extra_listing_id", listing.getId());
        startActivity(intent);
        FcmHelper.overrideSlideInRight(this);
    }

    @Override
    public final void finish() {
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

}
