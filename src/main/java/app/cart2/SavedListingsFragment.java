/*
 * Shows the signed-in user's saved listings with paging and pull-to-refresh. Loading is triggered
 * from R, so the list reloads from page 1 on every resume. loadListings checks view, login,
 * network and the in-flight flag, then requests 20 items per page; SavedListingsResultCallback
 * clears the flags, appends results and advances page. Guests get a login-required panel instead
 * of a request.
 */
package app.cart2;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ListingSelectListener;
import app.adapter.RealEstateListingAdapter;
import app.api.ApiService;
import app.listeners.ClickDispatcher;
import app.listeners.PaginationScrollListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.shop.pelmetix.activities.RealEstateDetailActivity;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;

import d0.r_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * User's saved/favorite listings.
 * Requires login; shows "login required" overlay for guests.
 */
public class SavedListingsFragment extends r_2
        implements ListingSelectListener {

    public SwipeRefreshLayout      swipeRefreshLayout;
    public RecyclerView            listingsRecycler;
    public View                    loadingView, emptyView, loginRequiredView, loadMoreView;
    public TextView                errorText;
    public RealEstateListingAdapter adapter;
    public RealEstateRepository    repository;
    /**
     * Accumulates all pages loaded since the last reset. The adapter receives copies of this list.
     */
    public final ArrayList<RealEstateListing> listings = new ArrayList<>();
    /**
     * page, loading and hasMore are also updated by SavedListingsResultCallback after each
     * response.
     */
    public int     page    = 1;
    public boolean loading = false;
    public boolean hasMore = true;

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.fragment_re_saved, container, false);
    }

    @Override
    public final void R() {
        R_3 = true;
        // Resume, not V, starts loading, so returning from a detail screen where a listing was
        // unsaved shows the updated list.
        loadListings(true);
    }

    @Override
    public final void V(View view) {
        repository = RealEstateRepository.getInstance(Z().getApplicationContext());

        swipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout);
        listingsRecycler = view.findViewById(ViewIds.rvListings);
        loadingView = view.findViewById(ViewIds.layoutLoading);
        emptyView = view.findViewById(ViewIds.layoutEmpty);
        loginRequiredView = view.findViewById(ViewIds.layoutLoginRequired);
        loadMoreView = view.findViewById(ViewIds.progressLoadMore);
        errorText = view.findViewById(ViewIds.tvError);
        View btnRetry = view.findViewById(ViewIds.btnRetry);

        btnRetry.setOnClickListener(new ClickDispatcher(this, 14));
        swipeRefreshLayout.setOnRefreshListener(new SheetObserver(this, 1));
        swipeRefreshLayout.setColorSchemeResources(ColorRes.primary);

        // Only the selection listener is supplied here. Unlike the browse tab, the other listener
        // arguments are null.
        adapter = new RealEstateListingAdapter(this, null, null, null);
        Z();
        listingsRecycler.setLayoutManager(new LinearLayoutManager(Z()));
        listingsRecycler.setAdapter(adapter);
        listingsRecycler.setHasFixedSize(false);
        listingsRecycler.addOnScrollListener(new PaginationScrollListener(this, 13));
    }

    public final void loadListings(boolean reset) {
        if (v() == null) return;

        // The login check runs on each load, so logging out and returning shows the overlay and
        // hides the stale list.
        if (!SessionManager.getInstance(Z()).isLoggedIn()) {
            loginRequiredView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            listingsRecycler.setVisibility(View.GONE);
            // clear refreshing state if any
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        loginRequiredView.setVisibility(View.GONE);

        // Offline is reported with a toast rather than a panel, and the refresh spinner is stopped
        // so it does not keep spinning.
        if (!GeneralUtils.isNetworkAvailable(Z())) {
            Toast.makeText(Z(), "اتصال اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Placed after the login and network checks, so those paths still clear the refresh
        // spinner even while a request is running.
        if (loading) return;
        loading = true;

        if (reset) {
            page = 1;
            hasMore = true;
            listings.clear();
            adapter.submitList(new ArrayList<>(listings));
        }

        // With nothing shown yet, the full loading panel replaces the list; otherwise only the
        // bottom spinner appears.
        if (listings.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listingsRecycler.setVisibility(View.GONE);
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
        }

        int currentPage = page;
        // The page size is fixed at 20. For example, after two full pages page is 3 and the
        // request asks for items 41 to 60.
        HashMap<String, String> params = new HashMap<>();
        params.put("page",     String.valueOf(currentPage));
        params.put("per_page", "20");
        BaseRepository baseRepository = repository;
        SavedListingsResultCallback callback = new SavedListingsResultCallback(this);
        baseRepository.enqueue(((ApiService) baseRepository.api).getSavedListings(params), callback);
    }

    @Override
    public final void onListingSelected(RealEstateListing listing) {
        Intent intent = new Intent(Z(), RealEstateDetailActivity.class);
        intent.putExtra("extra_listing_id", listing.getId());
        d0(intent);
    }
}
