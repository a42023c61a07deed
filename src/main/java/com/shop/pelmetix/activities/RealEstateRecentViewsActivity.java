/*
 * Shows the listings held by RecentViewsManager and opens the detail screen for the one tapped.
 * onCreate only binds the views and creates the adapter with no list. onResume reads the manager
 * again each time the screen resumes, copies the result into recentListings, gives the adapter its
 * own copy and then updates the empty view and count. The activity itself is the
 * ListingSelectListener passed to the adapter.
 */
package com.shop.pelmetix.activities;


import app.adapter.ListingSelectListener;
import app.adapter.RealEstateListingAdapter;

import app.listeners.CancellableCallActivity;
import app.listeners.RecentViewsClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.shop.pelmetix.R;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.RecentViewsManager;

import java.util.ArrayList;
import java.util.List;
import compat.CompatHelper;

/**
 * Displays the list of recently viewed listings, read from RecentViewsManager.
 */
public class RealEstateRecentViewsActivity extends CancellableCallActivity implements ListingSelectListener {
    /** Static marker the listeners read; its value is not used. */
    public static final int UNUSED_ZERO = 0;


    public RecyclerView recyclerView;
    public View         emptyView;
    public TextView     countText;

    public RealEstateListingAdapter adapter;
    public final ArrayList<RealEstateListing> recentListings = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estate_recent_views);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new RecentViewsClickListener(this, 0));

        recyclerView = findViewById(R.id.rvRecent);
        emptyView    = findViewById(R.id.layoutEmpty);
        countText    = findViewById(R.id.tvCount);

        findViewById(R.id.btnClear).setOnClickListener(new RecentViewsClickListener(this, 1));

        // The activity is passed as the first argument, and no list is supplied here because
        // onResume fills it.
        adapter = new RealEstateListingAdapter(this, null, null, null);
        CompatHelper.setupRecyclerView(recyclerView, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload every time the screen is shown, so new views appear immediately.
        recentListings.clear();
        RecentViewsManager mgr = RecentViewsManager.getInstance(getApplicationContext());
        List<RealEstateListing> views;
        // Reads while holding the manager's monitor, so this read cannot interleave with other
        // code synchronized on the same instance.
        synchronized (mgr) {
            views = mgr.getRecentViews();
        }
        recentListings.addAll(views);
        // The adapter gets a separate copy, so later changes to recentListings do not change its
        // list directly.
        adapter.n(new ArrayList<>(recentListings));
        updateEmptyState();
    }

    public final void updateEmptyState() {
        // When empty, hides the list, shows the empty view and blanks the count. Otherwise the
        // count reads, for example, 3 آگهی for three listings.
        if (recentListings.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            countText.setText("");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            countText.setText(recentListings.size() + " آگهی");
        }
    }

    @Override
    public final void onListingSelected(RealEstateListing listing) {
        Intent i = new Intent(this, RealEstateDetailActivity.class);
        // Uses the extra key that parseListingId in the detail screen checks first.
        i.putExtra("extra_listing_id", listing.getId());
        startActivity(i);
    }

    @Override
    public final void finish() {
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }
}
