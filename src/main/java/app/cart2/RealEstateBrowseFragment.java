/*
 * Shows a paginated, pull-to-refresh list of real-estate listings, filtered by transaction-type
 * chips and an optional saved neighborhood. Setup in V finds the views, attaches the chip,
 * refresh, retry and scroll listeners, creates the adapter and starts the first load. loadListings
 * uses the loading flag to keep one request in flight, builds page parameters, and hands the
 * response to ListingsLoadCallback, which shares page, hasMore, loading and listings with this
 * class. The adapter calls back into this fragment for item taps, agent taps and the bookmark
 * toggle, and R refreshes bookmark visibility on resume.
 */
package app.cart2;

import app.adapter.ListingSelectListener;
import app.adapter.RealEstateActionListener;
import app.adapter.RealEstateClickListener;
import app.adapter.RealEstateListingAdapter;
import app.api.ApiService;
import app.listeners.ClickDispatcher;
import app.listeners.PaginationScrollListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.shop.pelmetix.activities.RealEstateAdvisorListingsActivity;
import com.shop.pelmetix.activities.RealEstateDetailActivity;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import d0.r_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Browse listings.
 * Loads paginated listings and supports infinite scroll.
 */
public class RealEstateBrowseFragment extends r_2
        implements ListingSelectListener, RealEstateActionListener, RealEstateClickListener {

    public ChipGroup             filterChips;
    public SwipeRefreshLayout    swipeRefreshLayout;
    public RecyclerView          listingsRecycler;
    public View                  loadingView, emptyView, errorView, loadMoreView;
    public TextView              errorText;
    public RealEstateListingAdapter adapter;
    public RealEstateRepository  repository;
    /**
     * The mutable source of truth for loaded items. The adapter only ever receives copies of it.
     */
    public final ArrayList<RealEstateListing> listings = new ArrayList<>();
    /**
     * Passed unchanged to buildPageParams, and null is allowed.
     */
    @androidx.annotation.Nullable
    public String  listingType = null;
    /**
     * Next page to request. A reset sets it back to 1.
     */
    public int     page    = 1;
    /**
     * True while a request is outstanding. loadListings sets it, and it blocks a second
     * overlapping load.
     */
    public boolean loading = false;
    public boolean hasMore = true;

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.fragment_re_browse, container, false);
    }

    @Override
    public final void R() {
        // Bookmark buttons depend on login state, which can change while another screen is open,
        // so the adapter is rebuilt from the current session here. The null checks skip this
        // before V has created the adapter or when v() is null.
        R_3 = true;
        // update bookmark visibility on resume in case login state changed
        if (adapter != null && v() != null) {
            adapter.showBookmarks = SessionManager.getInstance(Z().getApplicationContext()).isLoggedIn();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void V(View view) {
        repository = RealEstateRepository.getInstance(Z().getApplicationContext());

        ChipGroup chipGroup = view.findViewById(ViewIds.chipGroupTransaction);
        filterChips = chipGroup;
        swipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout);
        listingsRecycler = view.findViewById(ViewIds.rvListings);
        loadingView = view.findViewById(ViewIds.layoutLoading);
        emptyView = view.findViewById(ViewIds.layoutEmpty);
        errorView = view.findViewById(ViewIds.layoutError);
        loadMoreView = view.findViewById(ViewIds.progressLoadMore);
        errorText = view.findViewById(ViewIds.tvError);
        View btnRetry = view.findViewById(ViewIds.btnRetry);

        btnRetry.setOnClickListener(new ClickDispatcher(this, 13));
        // The same ChipFilterListener type serves both chip changes and swipe-to-refresh.
        chipGroup.setOnCheckedStateChangeListener(new ChipFilterListener(this));
        swipeRefreshLayout.setOnRefreshListener(new ChipFilterListener(this));
        swipeRefreshLayout.setColorSchemeResources(ColorRes.primary);

        adapter = new RealEstateListingAdapter(this, null, this, this);
        // show bookmarks only for logged-in users
        adapter.showBookmarks = SessionManager.getInstance(Z().getApplicationContext()).isLoggedIn();
        Z();
        listingsRecycler.setLayoutManager(new LinearLayoutManager(Z()));
        listingsRecycler.setAdapter(adapter);
        listingsRecycler.setHasFixedSize(false);
        listingsRecycler.addOnScrollListener(new PaginationScrollListener(this, 12));

        // The first page loads as soon as the views exist, as a reset load.
        loadListings(true);
    }

    public final void loadListings(boolean reset) {
        // Returns early when v() is null, since the method touches the views found in V.
        if (v() == null) return;

        // The network check comes before the loading guard, so an offline pull-to-refresh still
        // stops its spinner and shows the error panel instead of hanging.
        if (!GeneralUtils.isNetworkAvailable(Z())) {
            showError("اتصال اینترنت برقرار نیست");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        if (loading) return;
        loading = true;

        // A reset empties the list and pushes an empty copy to the adapter before the request, so
        // stale rows vanish at once.
        if (reset) {
            page = 1;
            hasMore = true;
            listings.clear();
            adapter.submitList(new ArrayList<>(listings));
        }

        // An empty list shows the full-screen loading panel, while a non-empty list keeps the rows
        // visible and shows only the bottom load-more spinner.
        if (listings.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            listingsRecycler.setVisibility(View.GONE);
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
        }

        int currentPage = page;
        HashMap<String, String> params = RealEstateRepository.buildPageParams(currentPage, listingType);
        // add neighborhood filter if user selected one
        int selectedNeighborhoodId = SessionManager.getInstance(Z().getApplicationContext())
                .prefs.getInt("selected_neighborhood_id", -1);
        // -1 is the default when no neighborhood was stored. Only positive ids are sent, so a
        // stored 0 or -1 adds no filter; a stored 7 adds neighborhood_id=7.
        if (selectedNeighborhoodId > 0) {
            params.put("neighborhood_id", String.valueOf(selectedNeighborhoodId));
        }
        BaseRepository baseRepository = repository;
        ListingsLoadCallback callback = new ListingsLoadCallback(this);
        baseRepository.enqueue(((ApiService) baseRepository.api).getListings(params), callback);
    }

    /**
     * Shows only the error panel with the given text and hides the list, empty and loading views.
     */
    public final void showError(String message) {
        loadingView.setVisibility(View.GONE);
        listingsRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorText.setText(message);
    }

    @Override
    public final void onListingSelected(RealEstateListing listing) {
        Intent intent = new Intent(Z(), RealEstateDetailActivity.class);
        intent.putExtra("extra_listing_id", listing.getId());
        d0(intent);
    }

    @Override
    public final void onListingAction(RealEstateListing listing, int position) {
        if (v() == null) return;

        // Login is checked before network, so a guest offline sees the login message.
        if (!SessionManager.getInstance(Z().getApplicationContext()).isLoggedIn()) {
            Toast.makeText(Z(), "برای ذخیره\u200cی آگهی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!GeneralUtils.isNetworkAvailable(Z())) {
            Toast.makeText(Z(), "اتصال اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
            return;
        }

        // Optimistic update: flip the saved state immediately, then sync with the API.
        boolean wasSaved = listing.isSaved();
        listing.setSaved(!wasSaved);
        adapter.refreshItem(position);
        if (wasSaved) {
            repository.fetchListingDetails(listing.getId(), new app.cart2.FavoriteToggleCallback(this, listing, position, 0));
        } else {
            repository.fetchListing(listing.getId(), new app.cart2.FavoriteToggleCallback(this, listing, position, 1));
        }
    }

    @Override
    public final void onListingClick(RealEstateListing listing) {
        if (v() == null) return;

        Integer agentId = listing.getAgentId();
        // Only listings with a positive agent id open the advisor's listings, so taps on
        // agent-less listings do nothing.
        if (agentId != null && agentId > 0) {
            Intent intent = new Intent(Z(), RealEstateAdvisorListingsActivity.class);
            intent.putExtra("extra_agent_id", agentId);
            // A null agency name is sent as an empty string, so the extra is never null.
            intent.putExtra("extra_agency_name",
                    listing.getAgencyName() != null ? listing.getAgencyName() : "");
            d0(intent);
        }
    }
}
