/*
 * Lists real-estate advisors in a paged RecyclerView and asks the repository's getAgents call for
 * 30 per request. onCreate picks a neighborhood filter from the intent or from the stored session
 * choice, binds the views, and passes this activity to the toolbar, retry, all-neighborhoods,
 * swipe-refresh and pagination listeners. It then starts the first load. The page, loading,
 * hasMore and advisors fields are state held in public fields. loadAdvisors only builds and
 * enqueues the request, with an AdvisorListCallback given as the callback.
 */
package com.shop.pelmetix.activities;


import app.common.CallbackDispatcher;

import app.adapter.ShopItemAdapter;


import app.listeners.AdvisorListCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.PaginationScrollListener;
import app.listeners.RealEstateAdvisorsClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.shop.pelmetix.R;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * Shows registered real-estate advisors (مشاوران املاک), loaded page by page.
 *
 * Intent extras:
 *   extra_neighborhood_id (int, 0 = all)  - pre-filter by neighborhood
 */
public class RealEstateAdvisorsActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int UNUSED_ZERO = 0;


    /**
     * Sent as per_page on every request; page starts at 1 and is never advanced inside this class.
     */
    private static final int PER_PAGE = 30;

    public RealEstateRepository repository;

    public MaterialToolbar toolbar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public View loadingView;
    public View emptyView;
    public View errorView;
    public View loadMoreView;
    public TextView errorText;

    public ShopItemAdapter adapter;

    /**
     * Advisors gathered across pages. A fresh load clears it, and an empty list tells loadAdvisors
     * to show the full-screen loading view instead of the footer spinner.
     */
    public final ArrayList     advisors       = new ArrayList<>();
    /**
     * 0 means no neighborhood filter, and the neighborhood_id parameter is then left out of the
     * request.
     */
    public int neighborhoodId                 = 0;
    public int page                           = 1;
    /**
     * Blocks overlapping requests: loadAdvisors returns early while it is true, and this class
     * only ever sets it to true.
     */
    public boolean loading                    = false;
    public boolean hasMore                    = true;

    // ── Lifecycle ─────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estate_advisors);
        repository = RealEstateRepository.getInstance(getApplicationContext());

        // A positive extra wins. Otherwise the saved session id is used, and any non-positive
        // value, including the -1 default for a missing key, becomes 0. Example: extra 0 and
        // stored 12 gives 12; extra 0 and nothing stored gives 0.
        int incoming = getIntent().getIntExtra("extra_neighborhood_id", 0);
        if (incoming > 0) {
            neighborhoodId = incoming;
        } else {
            SessionManager sm = SessionManager.getInstance(getApplicationContext());
            int userN = sm.prefs.getInt("selected_neighborhood_id", -1);
            neighborhoodId = userN > 0 ? userN : 0;
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new RealEstateAdvisorsClickListener(this, 0));
        // Must come after toolbar is bound, because it sets the subtitle on it.
        updateSubtitle();

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView       = findViewById(R.id.rvAdvisors);
        loadingView        = findViewById(R.id.layoutLoading);
        emptyView          = findViewById(R.id.layoutEmpty);
        errorView          = findViewById(R.id.layoutError);
        loadMoreView       = findViewById(R.id.progressLoadMore);
        errorText          = findViewById(R.id.tvError);

        findViewById(R.id.btnRetry).setOnClickListener(new RealEstateAdvisorsClickListener(this, 1));
        findViewById(R.id.btnAllNeighborhoods).setOnClickListener(new RealEstateAdvisorsClickListener(this, 2));

        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 22));
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);

        adapter = new ShopItemAdapter(this);

        CompatHelper.setupRecyclerView(recyclerView, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);

        recyclerView.addOnScrollListener(new PaginationScrollListener(this, 8));

        // Runs last because loadAdvisors touches the adapter, the refresh layout and the state
        // views bound above.
        loadAdvisors(true);
    }

    @Override
    public final void finish() {
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

    // ── Data loading ──────────────────────────────────────────────────────

    public final void loadAdvisors(boolean fresh) {
        // Skips the request once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;

        // The offline check comes before the loading flag, so an offline attempt leaves loading
        // unchanged and stops the refresh spinner.
        if (!GeneralUtils.isNetworkAvailable(this)) {
            showError("اتصال اینترنت برقرار نیست");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        if (loading) return;
        loading = true;

        // A fresh load restarts at page 1, turns paging back on and empties the list. The adapter
        // gets a new empty copy rather than the field itself.
        if (fresh) {
            page = 1;
            hasMore = true;
            advisors.clear();
            adapter.n(new ArrayList<>(advisors));
        }

        if (advisors.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
        }

        // Example: neighborhoodId 7 on page 3 sends neighborhood_id=7, page=3 and per_page=30.
        // With neighborhoodId 0, only page and per_page are sent.
        HashMap<String, String> params = new HashMap<>();
        if (neighborhoodId > 0)
            params.put("neighborhood_id", String.valueOf(neighborhoodId));
        params.put("page",     String.valueOf(page));
        params.put("per_page", String.valueOf(PER_PAGE));

        repository.enqueueCall(
                ((ApiService) repository.primary).getAgents(params),
                new AdvisorListCallback(this));
    }

    // ── UI helpers ────────────────────────────────────────────────────────

    public final void showError(String msg) {
        // Hides the list, loading and empty panels and shows the error panel with the message. The
        // footer spinner is not touched.
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorText.setText(msg);
    }

    public final void updateSubtitle() {
        SessionManager sm = SessionManager.getInstance(getApplicationContext());
        String name = sm.prefs.getString("selected_neighborhood_name", null);
        // The name comes from the session preference even when neighborhoodId came from the intent
        // extra. A missing or empty name falls back to the all-neighborhoods label.
        if (neighborhoodId > 0 && name != null && !name.isEmpty()) {
            toolbar.setSubtitle("محله: " + name);
        } else {
            toolbar.setSubtitle("همه محله‌ها");
        }
    }
}
