/*
 * Shows the signed-in user's own real estate listings in a paged list, opens a listing's detail
 * screen on tap, and asks for confirmation before a listing action. onCreate turns away users who
 * are not logged in, wires the views and listeners, and calls refresh. refresh resets the paging
 * state and hands off to loadListings, which queues the page request with a
 * RealEstateListCallback. The fields currentPage, isLoadingMore, hasMore and listings hold the
 * paging state that refresh resets, and the adapter gets this activity as both its selection and
 * its action listener.
 */
package com.shop.pelmetix.activities;


import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import app.common.CallbackDispatcher;

import app.listeners.CancellableCallActivity;
import app.listeners.ConfirmDialogClickListener;
import app.listeners.MyRealEstateClickListener;
import app.listeners.PaginationScrollListener;
import app.listeners.RealEstateListCallback;

import app.adapter.ListingActionListener;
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
import com.shop.pelmetix.repository.RealEstateRepository;

import g.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * لیست آگهی‌های املاک کاربر
 */
public class MyRealEstateListingsActivity extends CancellableCallActivity
        implements ListingSelectListener, ListingActionListener {

    public static final int DEFAULT_FLAG;

    public MaterialToolbar toolbar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public View loadingView, emptyView;

    public RealEstateListingAdapter adapter;
    /**
     * Final list that refresh empties in place; the reference itself never changes.
     */
    public final ArrayList<RealEstateListing> listings = new ArrayList<>();

    public RealEstateRepository listingRepository;

    /**
     * Pages are numbered from 1, and refresh puts this back to 1 before each load.
     */
    public int currentPage = 1;
    public boolean isLoadingMore = false;
    public boolean hasMore = true;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_my_real_estate);

        // Guests are sent away before any view is looked up, so toolbar, swipeRefresh and the
        // other view fields stay null for the finished activity; the return keeps the rest of
        // onCreate from touching them.
        if (!com.shop.pelmetix.utils.SessionManager.getInstance(getApplicationContext()).isLoggedIn()) {
            Toast.makeText(this, "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647\u200c\u06cc \u0622\u06af\u0647\u06cc\u200c\u0647\u0627\u06cc\u062a\u0627\u0646 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        listingRepository = RealEstateRepository.getInstance(getApplicationContext());
        toolbar      = findViewById(ViewIds.toolbar);
        recyclerView = findViewById(ViewIds.rvListings);
        swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);
        loadingView  = findViewById(ViewIds.layoutLoading);
        emptyView    = findViewById(ViewIds.layoutEmpty);

        toolbar.setNavigationOnClickListener(new MyRealEstateClickListener(this, 0));
        swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 19));
        swipeRefresh.setColorSchemeResources(ColorRes.primary);

        findViewById(ViewIds.btnPostNew).setOnClickListener(new MyRealEstateClickListener(this, 1));

        // This activity is passed twice, as ListingSelectListener and as ListingActionListener, so
        // taps come back to onListingSelected and onListingAction.
        adapter = new RealEstateListingAdapter(this, this, null, null);
        CompatHelper.setVerticalLayoutManager(recyclerView, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);

        recyclerView.addOnScrollListener(new PaginationScrollListener(this, 4));

        // The first page is requested only after the adapter and scroll listener are in place.
        refresh();
    }

    public final void refresh() {
        // With no network nothing is reset: the current listings and page stay as they were, and
        // only the swipe spinner is stopped.
        if (!com.shop.pelmetix.utils.GeneralUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a", Toast.LENGTH_SHORT).show();
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Paging starts over at page 1, more pages are assumed, and the old items are dropped.
        currentPage = 1;
        hasMore = true;
        listings.clear();
        isLoadingMore = true;
        // listings was just cleared, so this branch runs on every refresh that passes the network
        // check, showing the loading view and hiding the empty view.
        if (listings.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        loadListings();
    }

    public final void loadListings() {
        // Builds the query for currentPage with null as the second argument, for example page 1
        // right after a refresh.
        HashMap<String, String> params = RealEstateRepository.buildPageParams(currentPage, null);

        // The primary client is cast to ApiService to call getMyListings, and the response goes to
        // a RealEstateListCallback bound to this activity.
        listingRepository.enqueueCall(
            ((ApiService) listingRepository.primary).getMyListings(params),
            new RealEstateListCallback(this)
        );
    }

    @Override
    public final void onListingSelected(RealEstateListing listing) {
        Intent intent = new Intent(this, RealEstateDetailActivity.class);
        // The detail screen receives only the listing id, under the key extra_listing_id, and not
        // the listing object.
        intent.putExtra("extra_listing_id", listing.getId());
        startActivity(intent);
        com.shop.pelmetix.utils.FcmHelper.overrideSlideInRight(this);
    }

    @Override
    public final void onListingAction(RealEstateListing listing, int action) {
        // The listing is not acted on here. listing and action are handed to
        // ConfirmDialogClickListener, so anything done with them starts from that listener, while
        // the second button is given a null listener.
        G2.e builder = new G2.e(this);
        b_2 params = (b_2) builder.r;
        params.d = "\u062d\u0630\u0641 \u0622\u06af\u0647\u06cc";
        params.f = "\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u0622\u06af\u0647\u06cc \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f";
        builder.j("\u062d\u0630\u0641", new ConfirmDialogClickListener(this, listing, action, 1));
        builder.h("\u0627\u0646\u0635\u0631\u0627\u0641", null);
        builder.l();
    }

    @Override
    public final void finish() {
        // The slide transition is applied after super.finish(), so it covers every finish call,
        // including the one made for guests in onCreate.
        super.finish();
        com.shop.pelmetix.utils.FcmHelper.overrideSlideInLeft(this);
    }
}
