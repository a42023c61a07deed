/*
 * Builds the referral screen and fills it from two view models. A ShippingViewModel's methods,
 * shipping and pending states feed InvitationObserver instances 0 to 2, and an AgentViewModel's
 * error, success and loading states feed instances 3 to 5. onCreate binds the views, creates the
 * gov-coupon adapter and the second view model, wires the toolbar and buttons, and registers all
 * six observers; only then does it start both loads. onResume starts both loads again.
 * showGovCouponStatus turns one ReferralStatus into the gov-coupon counters, the claim button and
 * the coupon list.
 */
package com.shop.pelmetix.activities;


import app.adapter.GovCouponAdapter;
import app.adapter.MultiTypeListAdapter;

import app.res.LayoutRes;
import app.res.ViewIds;

import app.listeners.AgentViewModel;
import app.listeners.CancellableCallActivity;
import app.listeners.InvitationClickListener;
import app.listeners.InvitationObserver;

import app.viewmodel.ShippingViewModel;

import W0.g_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.shop.pelmetix.models.ReferralStatus;
import com.shop.pelmetix.utils.FormatUtils;

import s4.d_2;
import s4.k_2;
import compat.CompatHelper;

public class InvitationActivity extends CancellableCallActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public MaterialToolbar toolbar;
    public ProgressBar progressBar;
    public LinearLayout errorLayout;
    public TextView errorText;
    public MaterialButton retryButton;
    public View contentView;

    public TextView referralCodeText;
    public MaterialButton copyCodeButton;
    public MaterialButton shareCodeButton;

    public ImageView couponIcon;
    public TextView couponStatusChip;
    public TextView couponDescText;
    public MaterialButton verifyNcButton;

    /**
     * Three parallel arrays, one entry per slot; indexes 0 to 2 match the IDs ending in 1 to 3 in
     * bindViews, so a slot's background, number and check mark share one index.
     */
    public final View[] slotBackgrounds = new View[3];
    public final TextView[] slotNumbers = new TextView[3];
    public final ImageView[] slotChecks = new ImageView[3];
    public TextView progressText;
    public TextView progressTotalText;

    public TextView specialProductsCountText;
    public TextView specialProductsEmptyText;
    public TextView invitedCountText;
    public TextView referralsCountText;
    public TextView referralsEmptyText;
    public TextView purchaseHistoryEmptyText;
    public MaterialCardView purchaseHistoryCard;
    public RecyclerView specialProductsList;
    public RecyclerView referralsList;
    public RecyclerView purchaseHistoryList;

    public MultiTypeListAdapter specialProductsAdapter;
    public MultiTypeListAdapter referralsAdapter;
    public MultiTypeListAdapter purchaseHistoryAdapter;

    /**
     * Created in onCreate before bindViews; its three state fields are observed in
     * observeViewModel, and its loadMethods runs on create and on every resume.
     */
    public ShippingViewModel viewModel;

    public MaterialButton claimGovCouponButton;
    public TextView govGrantedCountText;
    public TextView govAvailableCountText;
    public TextView govNextMilestoneText;
    public RecyclerView govCouponsList;
    public TextView govCouponsEmptyText;

    /**
     * Created in setupGovCoupons rather than directly in onCreate; observeViewModel and the load
     * at the end of onCreate both use it, so setupGovCoupons must run first.
     */
    public AgentViewModel govCouponsViewModel;
    public GovCouponAdapter govCouponsAdapter;

    public final void showGovCouponStatus(ReferralStatus status) {
        // A null status returns at once, leaving the counters, button and list as they were.
        if (status == null) {
            return;
        }
        // Each count is converted to a string and passed through FormatUtils.formatDigits before
        // it is shown.
        govGrantedCountText.setText(FormatUtils.formatDigits(String.valueOf(status.getGrantedCount())));
        govAvailableCountText.setText(FormatUtils.formatDigits(String.valueOf(status.getAvailableCount())));
        govNextMilestoneText.setText(FormatUtils.formatDigits(String.valueOf(status.getNextMilestone())));
        // Example: an available count of 2 shows and enables the claim button, with the formatted
        // 2 placed inside its label; a count of 0 or less hides it.
        if (status.getAvailableCount() > 0) {
            claimGovCouponButton.setVisibility(View.VISIBLE);
            claimGovCouponButton.setEnabled(true);
            // The label is a fixed prefix and suffix around the formatted available count.
            claimGovCouponButton.setText("\ud83c\udf81 \u062f\u0631\u06cc\u0627\u0641\u062a "
                    + FormatUtils.formatDigits(String.valueOf(status.getAvailableCount()))
                    + " \u06a9\u0648\u067e\u0646 \u0645\u062d\u0635\u0648\u0644 \u062f\u0648\u0644\u062a\u06cc");
        } else {
            claimGovCouponButton.setVisibility(View.GONE);
        }
        // Null and empty coupon lists are treated alike: the adapter is cleared with null and the
        // empty text takes the list's place.
        if (status.getCoupons() != null && !status.getCoupons().isEmpty()) {
            govCouponsAdapter.setCoupons(status.getCoupons());
            govCouponsList.setVisibility(View.VISIBLE);
            govCouponsEmptyText.setVisibility(View.GONE);
        } else {
            govCouponsAdapter.setCoupons(null);
            govCouponsList.setVisibility(View.GONE);
            govCouponsEmptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_invitation);

        // Obtain the view model from the activity's store with its default factory.
        b0_2 factory = m();
        Y_2 store = i();
        g_2 provider = CompatHelper.createViewModelProvider(store, "factory", factory, store, j());
        d_2 modelClass = k_2.a(ShippingViewModel.class);
        String modelName = modelClass.b();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (ShippingViewModel) provider.b(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName)
        );

        // Order matters: setupGovCoupons uses govCouponsList bound by bindViews,
        // setupClickListeners needs claimGovCouponButton from bindViews, and observeViewModel
        // needs the view model made in setupGovCoupons.
        bindViews();
        setupGovCoupons();
        setupToolbar();
        setupClickListeners();
        observeViewModel();

        // Both loads start only after every observer is registered.
        viewModel.loadMethods();
        govCouponsViewModel.load();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume follows onCreate, so both loads run twice when the screen first appears; each
        // view model is null-checked before its load.
        if (viewModel != null) viewModel.loadMethods();
        if (govCouponsViewModel != null) govCouponsViewModel.load();
    }

    private void bindViews() {
        toolbar = findViewById(ViewIds.toolbar);
        progressBar = findViewById(ViewIds.progressBar);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);
        retryButton = findViewById(ViewIds.btnRetry);
        contentView = findViewById(ViewIds.scrollContent);

        referralCodeText = findViewById(ViewIds.tvReferralCode);
        copyCodeButton = findViewById(ViewIds.btnCopyCode);
        shareCodeButton = findViewById(ViewIds.btnShareCode);

        couponIcon = findViewById(ViewIds.imgCouponIcon);
        couponStatusChip = findViewById(ViewIds.tvCouponStatusChip);
        couponDescText = findViewById(ViewIds.tvCouponDesc);
        verifyNcButton = findViewById(ViewIds.btnVerifyNc);

        slotBackgrounds[0] = findViewById(ViewIds.slotBg1);
        slotBackgrounds[1] = findViewById(ViewIds.slotBg2);
        slotBackgrounds[2] = findViewById(ViewIds.slotBg3);
        slotNumbers[0] = findViewById(ViewIds.slotNum1);
        slotNumbers[1] = findViewById(ViewIds.slotNum2);
        slotNumbers[2] = findViewById(ViewIds.slotNum3);
        slotChecks[0] = findViewById(ViewIds.slotCheck1);
        slotChecks[1] = findViewById(ViewIds.slotCheck2);
        slotChecks[2] = findViewById(ViewIds.slotCheck3);
        progressText = findViewById(ViewIds.tvProgressText);
        progressTotalText = findViewById(ViewIds.tvProgressTotal);

        specialProductsCountText = findViewById(ViewIds.tvSpecialProductsCount);
        specialProductsEmptyText = findViewById(ViewIds.tvSpecialProductsEmpty);
        invitedCountText = findViewById(ViewIds.tvInvitedCount);
        referralsCountText = findViewById(ViewIds.tvReferralCount);
        referralsEmptyText = findViewById(ViewIds.tvReferralsEmpty);
        purchaseHistoryEmptyText = findViewById(ViewIds.tvPurchaseHistoryEmpty);
        purchaseHistoryCard = findViewById(ViewIds.cvPurchaseHistory);
        specialProductsList = findViewById(ViewIds.recyclerSpecialProducts);
        referralsList = findViewById(ViewIds.recyclerReferrals);
        purchaseHistoryList = findViewById(ViewIds.recyclerPurchaseHistory);

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed; the referrals list gets its
        // layout through CompatHelper instead.
        specialProductsList.setLayoutManager(
                new LinearLayoutManager(this, 1, false)
        );
        CompatHelper.applyCompat(
                referralsList,
                1
        );
        purchaseHistoryList.setLayoutManager(
                new LinearLayoutManager(this, 1, false)
        );

        // Each list gets its own MultiTypeListAdapter instance, built with a different integer
        // argument.
        specialProductsAdapter = new MultiTypeListAdapter(4);
        referralsAdapter = new MultiTypeListAdapter(2);
        purchaseHistoryAdapter = new MultiTypeListAdapter(3);

        specialProductsList.setAdapter(specialProductsAdapter);
        referralsList.setAdapter(referralsAdapter);
        purchaseHistoryList.setAdapter(purchaseHistoryAdapter);

        MaterialCardView govCouponsCard = findViewById(ViewIds.cvGovCoupons);
        // Tapping the gov-coupon card opens GovernmentCouponsActivity with a plain intent that
        // carries no extras.
        govCouponsCard.setOnClickListener(v -> startActivity(new Intent(this, GovernmentCouponsActivity.class)));
        // The gov-coupon views are bound after the other lists; setupGovCoupons, which onCreate
        // calls next, needs govCouponsList set here.
        claimGovCouponButton = findViewById(ViewIds.btnClaimGovCoupon);
        govGrantedCountText = findViewById(ViewIds.tvGovCouponsGrantedCount);
        govAvailableCountText = findViewById(ViewIds.tvGovCouponsAvailableCount);
        govNextMilestoneText = findViewById(ViewIds.tvGovNextMilestone);
        govCouponsList = findViewById(ViewIds.recyclerGovCoupons);
        govCouponsEmptyText = findViewById(ViewIds.tvGovCouponsEmpty);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        if (x() != null) {
            x().q(true);
        }

        // Navigation uses InvitationClickListener 0; the buttons in setupClickListeners use 1 to
        // 4.
        toolbar.setNavigationOnClickListener(new InvitationClickListener(this, 0));
    }

    private void setupClickListeners() {
        copyCodeButton.setOnClickListener(new InvitationClickListener(this, 1));
        shareCodeButton.setOnClickListener(new InvitationClickListener(this, 2));
        retryButton.setOnClickListener(new InvitationClickListener(this, 3));
        // The claim button gets its listener even while showGovCouponStatus keeps it hidden.
        claimGovCouponButton.setOnClickListener(new InvitationClickListener(this, 4));
    }

    private void setupGovCoupons() {
        govCouponsAdapter = new GovCouponAdapter();
        CompatHelper.applyCompat(
                govCouponsList,
                LinearLayoutManager.VERTICAL
        );
        // Nested scrolling is off so the coupon list moves with the surrounding content.
        govCouponsList.setNestedScrollingEnabled(false);
        govCouponsList.setAdapter(govCouponsAdapter);

        // Gov-coupon view model from the activity's store with its default factory.
        b0_2 factory = m();
        Y_2 store = i();
        g_2 provider = CompatHelper.createViewModelProvider(store, "factory", factory, store, j());
        // This is the same lookup as in onCreate but for AgentViewModel, so its key differs from
        // the ShippingViewModel key only by class name.
        d_2 modelClass = k_2.a(AgentViewModel.class);
        String modelName = modelClass.b();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        govCouponsViewModel = (AgentViewModel) provider.b(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName)
        );
    }

    private void observeViewModel() {
        // Each state field gets its own InvitationObserver with a distinct number; the
        // shipping-model states take 0 to 2.
        viewModel.methodsState.e(this, new InvitationObserver(this, 0));
        viewModel.shippingState.e(this, new InvitationObserver(this, 1));
        viewModel.pendingState.e(this, new InvitationObserver(this, 2));

        // The gov-coupon states take 3 to 5.
        govCouponsViewModel.errorState.e(this, new InvitationObserver(this, 3));
        govCouponsViewModel.successState.e(this, new InvitationObserver(this, 4));
        govCouponsViewModel.loadingState.e(this, new InvitationObserver(this, 5));
    }
}
