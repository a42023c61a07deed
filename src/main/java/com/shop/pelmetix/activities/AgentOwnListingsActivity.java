/*
 * Lists the logged-in user's own real-estate listings. onCreate checks the session, wires the
 * toolbar, refresh gesture, post button and adapter, then calls loadListings. loadListings resets
 * page to 1, empties the listings field and sends one request whose response goes to
 * ResponseHandler with code 10. The adapter calls back into this activity through its two listener
 * interfaces: a selection opens the detail screen, and an action asks for delete confirmation,
 * passing the listing and its adapter position on to the confirm button's listener.
 */
package com.shop.pelmetix.activities;


import app.res.ViewIds;
import app.res.LayoutRes;
import app.res.ColorRes;

import app.listeners.CancellableCallActivity;
import app.listeners.AgentOwnListingsClickListener;
import app.listeners.ConfirmDialogClickListener;

import app.adapter.ListingSelectListener;
import app.adapter.ListingActionListener;
import app.adapter.RealEstateListingAdapter;

import app.response.ResponseHandler;

import app.common.CallbackDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;
import app.pelmetix.handlers.ResultHandler;
import app.api.ApiService;


import java.util.ArrayList;
import java.util.HashMap;
import app.dialog.DialogParams;
import compat.CompatHelper;

/**
 * AgentOwnListingsActivity
 *
 * "آگهی‌های خودم" — the agent's own listings.
 * A listing opens its detail screen; it can also be deleted from this list.
 */
public class AgentOwnListingsActivity extends CancellableCallActivity
        implements ListingSelectListener,
                   ListingActionListener {

    public MaterialToolbar    toolbar;
    public RecyclerView       recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public View               loadingView;
    public View               emptyView;

    public RealEstateListingAdapter listingsAdapter;
    public RealEstateRepository     agentRepository;

    /**
     * The list object is never replaced, only cleared by loadListings before each request; this
     * class itself never adds to it.
     */
    public final ArrayList<RealEstateListing> listings = new ArrayList<>();
    /**
     * Always set back to 1 by loadListings and passed to buildPageParams.
     */
    public int page = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_my_real_estate);

        // A logged-out user gets a toast and the screen closes before any view or repository is
        // set up.
        SessionManager session = SessionManager.getInstance(getApplicationContext());
        if (!session.isLoggedIn()) {
            Toast.makeText(this, "ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish(); return;
        }

        agentRepository = RealEstateRepository.getInstance(getApplicationContext());

        toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle("آگهی\u200cهای خودم");
        // Code 0 of AgentOwnListingsClickListener handles navigation and code 1 the post-new
        // button below.
        toolbar.setNavigationOnClickListener(new AgentOwnListingsClickListener(this, 0));

        recyclerView = findViewById(ViewIds.rvListings);
        swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);
        loadingView  = findViewById(ViewIds.layoutLoading);
        emptyView    = findViewById(ViewIds.layoutEmpty);

        // Pull-to-refresh goes through CallbackDispatcher with code 12; the transactions screen
        // uses 13 with the same class.
        swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 12));
        swipeRefresh.setColorSchemeResources(ColorRes.primary);

        // Post a new listing
        findViewById(ViewIds.btnPostNew)
                .setOnClickListener(new AgentOwnListingsClickListener(this, 1));

        // This activity is passed twice, once for each listener interface it implements; the two
        // remaining arguments are null.
        listingsAdapter = new RealEstateListingAdapter(this,
                this,
                null, null);
        CompatHelper.setupLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);
        recyclerView.setAdapter(listingsAdapter);

        loadListings();
    }

    @Override
    public final void finish() {
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

    public final void loadListings() {
        // The network check runs first and also stops the refresh spinner, which would otherwise
        // keep spinning after a pull-to-refresh with no request sent to end it.
        if (!GeneralUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "اتصال اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Each load starts over from page 1 and an empty list, so a refresh never appends to
        // entries that are already shown.
        page = 1;
        listings.clear();
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // The page number goes into a parameter map built by RealEstateRepository, with null for
        // its second argument.
        HashMap<String, String> params = RealEstateRepository.buildPageParams(page, null);
        // The response goes to ResponseHandler with code 10; the wallet screen uses the same
        // handler class with code 11.
        agentRepository.enqueueCall(
                ((ApiService) agentRepository.primary).getAgentOwnListings(params),
                new ResponseHandler((Object) this, 10));
    }

    // ── Listing select ────────────────────────────────────────────────────
    @Override public final void onListingSelected(RealEstateListing listing) {
        // Open the listing's detail screen
        android.content.Intent intent =
                new android.content.Intent(this, RealEstateDetailActivity.class);
        // Only the listing's id is passed, under the key extra_listing_id.
        intent.putExtra("extra_listing_id", listing.getId());
        startActivity(intent);
        // The slide-in animation is applied right after startActivity, matching the slide used
        // when these screens finish.
        FcmHelper.overrideSlideInRight(this);
    }

    // ── Delete own listing from list ──────────────────────────────────────
    @Override
    public final void onListingAction(RealEstateListing listing, int adapterPosition) {
        ResultHandler dialogBuilder = new ResultHandler(this);
        // ResultHandler keeps its dialog settings in target, which is cast to DialogParams so the
        // title and message can be set directly.
        DialogParams params = (DialogParams) dialogBuilder.target;
        params.title = "حذف آگهی";
        params.message = "آیا از حذف این آگهی مطمئن هستید؟";
        // Only the positive button gets a listener, which receives the listing, its adapter
        // position and code 0; the negative button has none.
        dialogBuilder.setPositiveButtonText("حذف", new ConfirmDialogClickListener(this, listing, adapterPosition, 0));
        dialogBuilder.setNegativeButtonText("انصراف", null);
        dialogBuilder.show();
    }
}
