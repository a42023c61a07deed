/*
 * Pages through the real-estate listings of one agent, given by the extra_agent_id extra. onCreate
 * validates the id, binds views and listeners, then starts the first page load and a separate
 * agent lookup by agent_id. loadListings keeps the page counter, backing list and isLoading flag
 * that the pagination, refresh and retry listeners and the AdvisorListingsCallback are handed
 * through this activity. A selected listing opens its detail screen, and a listing click carrying
 * a different agent id opens another instance of this screen. The bookmark action flips the saved
 * flag before its request is sent.
 */
package com.shop.pelmetix.activities;


import app.adapter.RealEstateActionListener;
import app.adapter.RealEstateClickListener;
import app.adapter.ListingSelectListener;
import app.adapter.RealEstateListingAdapter;
import app.common.CallbackDispatcher;
import app.listeners.AdvisorListingsCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.PaginationScrollListener;
import app.listeners.RealEstateAdvisorClickListener;
import app.listeners.RealEstateListingCallback;
import app.api.ApiService;
import app.response.ResponseHandler;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import compat.CompatHelper;

/**
 * نمایش تمام آگهی‌های یک مشاور املاک.
 */
public class RealEstateAdvisorListingsActivity extends CancellableCallActivity
        implements RealEstateClickListener, RealEstateActionListener, ListingSelectListener {

    public static final int DEFAULT_PAGE_FLAG = 0;
    public RealEstateRepository repository;

    public MaterialToolbar toolbar;
    public View bannerCard;
    public TextView bannerNameText;
    public TextView bannerCityText;
    public TextView bannerPhoneText;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView listingsRecycler;
    public View loadingView;
    public View emptyView;
    public View errorView;
    public View loadMoreProgress;
    public TextView errorText;

    public RealEstateListingAdapter listingsAdapter;
    /**
     * Backing list of loaded listings; a reset clears it and hands the adapter a new empty list
     * object.
     */
    public final ArrayList<RealEstateListing> listings = new ArrayList<>();

    public int agentId = 0;
    public String agencyName = "";

    /**
     * 1-based page number for the next request; a reset returns it to 1.
     */
    public int currentPage = 1;
    /**
     * Set when a request starts; while it is true, further loadListings calls return early, which
     * drops overlapping scroll or refresh triggers.
     */
    public boolean isLoading = false;
    public boolean hasMore = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_real_estate_advisor_listings);

        repository = RealEstateRepository.getInstance(getApplicationContext());

        agentId = getIntent().getIntExtra("extra_agent_id", 0);
        // A missing name becomes an empty string, which the toolbar title check in initViews
        // relies on.
        agencyName = getIntent().getStringExtra("extra_agency_name");
        if (agencyName == null) agencyName = "";

        // A missing extra defaults to 0, so both absent and non-positive ids close the screen with
        // a toast before any view is bound.
        if (agentId <= 0) {
            Toast.makeText(this, "مشاور املاک یافت نشد", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initViews();
        setupListeners();
        loadListings(true);
        fetchAgentInfo();
    }

    @Override
    public final void finish() {
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-sync bookmark visibility with the current login state.
        if (listingsAdapter != null) {
            listingsAdapter.showBookmarks = SessionManager.getInstance(getApplicationContext()).isLoggedIn();
            listingsAdapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        toolbar = findViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(new RealEstateAdvisorClickListener(this, 0));
        // With no agency name the title is only the generic heading; otherwise the name is
        // appended after a space.
        String title = agencyName.isEmpty() ? "آگهی\u200cهای املاک" : "آگهی\u200cهای املاک " + agencyName;
        toolbar.setTitle(title);

        bannerCard = findViewById(ViewIds.cardAdvisorBanner);
        bannerNameText = findViewById(ViewIds.tvBannerName);
        bannerCityText = findViewById(ViewIds.tvBannerCity);
        bannerPhoneText = findViewById(ViewIds.tvBannerPhone);
        swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);
        listingsRecycler = findViewById(ViewIds.rvListings);
        loadingView = findViewById(ViewIds.layoutLoading);
        emptyView = findViewById(ViewIds.layoutEmpty);
        errorView = findViewById(ViewIds.layoutError);
        loadMoreProgress = findViewById(ViewIds.progressLoadMore);
        errorText = findViewById(ViewIds.tvError);
    }

    private void setupListeners() {
        findViewById(ViewIds.btnRetry).setOnClickListener(new RealEstateAdvisorClickListener(this, 1));

        swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 21));
        swipeRefresh.setColorSchemeResources(ColorRes.primary);

        // This activity fills the three listener parameters, which the overrides at the end of
        // this class implement.
        listingsAdapter = new RealEstateListingAdapter(this, null, this, this);
        // Show bookmark icon only for logged-in users.
        listingsAdapter.showBookmarks = SessionManager.getInstance(getApplicationContext()).isLoggedIn();
        CompatHelper.setupLinearLayout(listingsRecycler, 1);
        listingsRecycler.setAdapter(listingsAdapter);
        listingsRecycler.setHasFixedSize(false);

        listingsRecycler.addOnScrollListener(new PaginationScrollListener(this, 7));
    }

    /** واکشی اطلاعات مشاور */
    private void fetchAgentInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("agent_id", String.valueOf(agentId));
        // Sent alongside the first page request, so the two responses can arrive in either order.
        ResponseHandler handler = new ResponseHandler((Object) this, 19);
        repository.enqueue(((ApiService) repository.api).getAgents(params), handler);
    }

    public final void loadListings(boolean reset) {
        // Calls that land after the screen starts closing, such as a late scroll or refresh event,
        // are ignored.
        if (isFinishing() || isDestroyed()) return;
        // Offline, the whole content is replaced by the error view even when rows are already
        // shown, and the refresh spinner is stopped. The check comes before isLoading is set, so
        // this path never leaves the flag set.
        if (!GeneralUtils.isNetworkAvailable(this)) {
            showError("اتصال اینترنت برقرار نیست");
            swipeRefresh.setRefreshing(false);
            return;
        }
        if (isLoading) return;

        isLoading = true;

        // A reset starts over at page 1, re-enables paging and empties both the backing list and
        // the adapter.
        if (reset) {
            currentPage = 1;
            hasMore = true;
            listings.clear();
            listingsAdapter.submitList(new ArrayList<>(listings));
        }

        // An empty list shows the full-screen loader with the other states hidden; with rows
        // present only the footer spinner shows. For example, with 20 rows loaded, reset true
        // clears them and takes the full-screen path, while reset false keeps them and shows the
        // footer.
        if (listings.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            listingsRecycler.setVisibility(View.GONE);
        } else {
            loadMoreProgress.setVisibility(View.VISIBLE);
        }

        // Page parameters are built with no extra filter and then narrowed to this agent.
        HashMap<String, String> params = RealEstateRepository.buildPageParams(currentPage, null);
        params.put("agent_id", String.valueOf(agentId));

        repository.enqueue(((ApiService) repository.api).getListings(params), new AdvisorListingsCallback(this));
    }

    public final void showError(String message) {
        // All other state views are hidden so only the error message is left visible.
        loadingView.setVisibility(View.GONE);
        listingsRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorText.setText(message);
    }

    @Override
    public final void onListingSelected(RealEstateListing listing) {
        // Opens the detail screen keyed by the listing's id.
        Intent intent = new Intent(this, RealEstateDetailActivity.class);
        intent.putExtra("extra_listing_id", listing.getId());
        startActivity(intent);
    }

    // ── RealEstateClickListener ──────────────────────────────────────────────

    @Override
    public final void onListingClick(RealEstateListing listing) {
        Integer currentAgentId = listing.getAgentId();
        // Listings without a positive agent id do nothing.
        if (currentAgentId == null || currentAgentId <= 0) return;

        // Already on this advisor's page.
        if (currentAgentId == this.agentId) {
            Toast.makeText(this, "آگهی\u200cهای همین املاکی در حال نمایش است", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, RealEstateAdvisorListingsActivity.class);
        intent.putExtra("extra_agent_id", currentAgentId);
        String name = listing.getAgencyName();
        // A null agency name is sent as empty, so the new screen's title falls back to the generic
        // heading.
        intent.putExtra("extra_agency_name", name != null ? name : "");
        startActivity(intent);
    }

    // ── RealEstateActionListener ──────────────────────────────────────────────

    @Override
    public final void onListingAction(RealEstateListing listing, int position) {
        // Guests and offline users get a toast and the saved flag is left unchanged.
        if (!SessionManager.getInstance(getApplicationContext()).isLoggedIn()) {
            Toast.makeText(this, "برای ذخیره\u200cی آگهی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!GeneralUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "اتصال اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is flipped and the row redrawn before any request, so the icon changes at once.
        // A listing that was saved goes to fetchListingDetails with code 0, any other to
        // fetchListing with code 1, and both callbacks get the listing and its position.
        boolean wasSaved = listing.isSaved();
        listing.setSaved(!wasSaved);
        listingsAdapter.notifyItemChanged(position);
        if (wasSaved) {
            repository.fetchListingDetails(listing.getId(), new RealEstateListingCallback(this, listing, position, 0));
        } else {
            repository.fetchListing(listing.getId(), new RealEstateListingCallback(this, listing, position, 1));
        }
    }
}
