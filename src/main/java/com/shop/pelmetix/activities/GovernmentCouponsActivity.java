/*
 * Shows the user's referral status and the government product coupons earned from it, loaded
 * through a CouponViewModel. onCreate binds the views, sets up the toolbar and a list backed by
 * GovCouponAdapter. It then observes the view model's loading state, status data and claim result
 * through CouponObserver instances with indices 0 to 2, and calls refresh to start the first load.
 * The retry button calls refresh again, and the claim button is handled by a
 * GovernmentCouponsClickListener. showStatus turns a ReferralStatus into counts, progress text,
 * claim button state and the coupon list.
 */
package com.shop.pelmetix.activities;

import app.res.LayoutRes;
import app.res.ViewIds;

import app.listeners.CancellableCallActivity;
import app.listeners.CouponObserver;
import app.listeners.CouponViewModel;
import app.listeners.GovernmentCouponsClickListener;

import app.adapter.GovCouponAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.models.ReferralStatus;
import com.shop.pelmetix.utils.FormatUtils;

public class GovernmentCouponsActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int defaultRequestCode = 0;


    // ── Views ────────────────────────────────────────────────────────────────
    public com.google.android.material.appbar.MaterialToolbar toolbar;
    public ProgressBar progressBar;
    public View errorLayout;
    public TextView errorText;
    public MaterialButton retryButton;
    public View contentLayout;

    // Referral status card
    public TextView referralCountText;
    public TextView grantedCountText;
    public TextView availableCountText;
    public TextView nextMilestoneText;
    public TextView progressText;

    // Claim button
    public MaterialButton claimButton;

    // Coupon list
    public RecyclerView couponsRecycler;
    public TextView emptyText;

    // ── State ────────────────────────────────────────────────────────────────
    public CouponViewModel viewModel;
    public GovCouponAdapter couponsAdapter;

    /**
     * The view model is created before the click listeners and observers that use it, and refresh
     * runs last, so its results reach observers that are already registered.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_government_coupons);

        // ── Bind views ────────────────────────────────────────────────────────
        toolbar = findViewById(ViewIds.toolbar);
        progressBar = findViewById(ViewIds.progressBar);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);
        retryButton = findViewById(ViewIds.btnRetry);
        contentLayout = findViewById(ViewIds.scrollContent);

        referralCountText = findViewById(ViewIds.tvReferralCount);
        grantedCountText = findViewById(ViewIds.tvGrantedCount);
        availableCountText = findViewById(ViewIds.tvAvailableCount);
        nextMilestoneText = findViewById(ViewIds.tvNextMilestone);
        progressText = findViewById(ViewIds.tvProgressText);
        claimButton = findViewById(ViewIds.btnClaimGovCoupon);
        couponsRecycler = findViewById(ViewIds.recyclerGovCoupons);
        emptyText = findViewById(ViewIds.tvGovCouponsEmpty);

        // ── Toolbar ───────────────────────────────────────────────────────────
        setSupportActionBar(toolbar);
        // The up arrow is enabled only when the toolbar became the action bar; a navigation click
        // finishes the activity either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        // ── RecyclerView ──────────────────────────────────────────────────────
        couponsAdapter = new GovCouponAdapter();
        couponsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list does not scroll on its own inside the
        // surrounding content.
        couponsRecycler.setNestedScrollingEnabled(false);
        couponsRecycler.setAdapter(couponsAdapter);

        // ── ViewModel ─────────────────────────────────────────────────────────
        viewModel = new ViewModelProvider(this).get(CouponViewModel.class);

        // ── Buttons ───────────────────────────────────────────────────────────
        retryButton.setOnClickListener(v -> viewModel.refresh());
        // The claim click goes to a GovernmentCouponsClickListener created with this activity and
        // index 2.
        claimButton.setOnClickListener(new GovernmentCouponsClickListener(this, 2));

        // ── Observers ─────────────────────────────────────────────────────────
        viewModel.loadingState.observe(this, new CouponObserver(this, 0));

        viewModel.statusData.observe(this, new CouponObserver(this, 1));

        viewModel.claimResult.observe(this, new CouponObserver(this, 2));

        // ── Init ──────────────────────────────────────────────────────────────
        viewModel.refresh();
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    public final void showStatus(ReferralStatus status) {
        // A null status returns early and leaves every view showing its previous values.
        if (status == null) return;

        // ── Referral card ─────────────────────────────────────────────────────
        referralCountText.setText(FormatUtils.formatDigits(
                String.valueOf(status.getReferralCount())));
        // Each count is turned into a string and passed through FormatUtils.formatDigits before it
        // is shown.
        grantedCountText.setText(FormatUtils.formatDigits(
                String.valueOf(status.getGrantedCount())));
        availableCountText.setText(FormatUtils.formatDigits(
                String.valueOf(status.getAvailableCount())));
        nextMilestoneText.setText(FormatUtils.formatDigits(
                String.valueOf(status.getNextMilestone())));

        // Progress toward the next milestone: "X از Y"
        int next = status.getProgress() + status.getRemaining();
        // The total after the progress is progress plus remaining, e.g. progress 2 and remaining 3
        // show 2 of 5, both numbers formatted through FormatUtils.formatDigits.
        String progress = FormatUtils.formatDigits(
                String.valueOf(status.getProgress())
        );
        progressText.setText("پیشرفت تا milestone بعدی: "
                + progress + " از "
                + FormatUtils.formatDigits(String.valueOf(next)));

        // ── Claim button ──────────────────────────────────────────────────────
        if (status.getAvailableCount() > 0) {
            // With at least one available coupon the button is shown and enabled again on each
            // update, and its label includes the available count.
            claimButton.setVisibility(View.VISIBLE);
            claimButton.setEnabled(true);
            claimButton.setText("🎁 دریافت "
                    + FormatUtils.formatDigits(String.valueOf(status.getAvailableCount()))
                    + " کوپن محصول دولتی");
        } else {
            // A count of zero or less hides the button entirely, so it takes no space.
            claimButton.setVisibility(View.GONE);
        }

        // ── Coupons list ──────────────────────────────────────────────────────
        if (status.getCoupons() != null && !status.getCoupons().isEmpty()) {
            // A non-empty list is handed to the adapter, the list is shown and the empty message
            // hidden.
            couponsAdapter.setCoupons(status.getCoupons());
            couponsRecycler.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            // A null or empty list clears the adapter by passing null, hides the list and shows
            // the empty message, so coupons from an earlier status do not remain.
            couponsAdapter.setCoupons(null);
            couponsRecycler.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
