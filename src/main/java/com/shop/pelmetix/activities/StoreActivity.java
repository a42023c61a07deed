/*
 * Shows one store's home screen, with a header, a banner slider, four product sections, a reviews
 * card and a cart button, all fed by a ProductViewModel. onCreate resolves the store id (saved
 * state first, then the intent extra) and leaves with a toast when it equals DEFAULT_VALUE. It
 * then gets the view model, binds views in initComponents, registers observers in setupObservers
 * and starts the store and cart loads. Results arrive through StoreObserver instances and clicks
 * through StoreClickListener instances, each built with this activity and an integer tag. The
 * banner position and review sort order are saved and restored across recreation, and banner
 * auto-scroll is stopped on pause and restarted on resume.
 */
package com.shop.pelmetix.activities;


import app.listeners.AppBarOffsetListener;

import app.model.ActionRunnable;

import app.pager.BannerPageListener;

import app.res.LayoutRes;
import app.res.StringResources;

import app.listeners.CancellableCallActivity;
import app.listeners.StoreObserver;
import app.listeners.StoreClickListener;

import app.adapter.MultiTypeAdapter;
import app.adapter.SkeletonAdapter;
import app.adapter.ShopItemAdapter;

import app.cart2.TaggedCallback;

import app.shop.dispatch.ShopDispatcher;

import app.viewmodel.ProductViewModel;

import app.plate.BannerSliderView;
import app.plate.HomeSectionsController;
import app.plate.ProductSectionView;

import W0.g_2;

import app.res.DrawableRes;
import app.res.ViewIds;

import app.response.ResponseHandler;

import app.listeners.BackPressCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.B_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shop.pelmetix.models.StoreHomeData;
import com.shop.pelmetix.utils.SessionManager;
import com.shop.pelmetix.utils.StoreSectionShortcut;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.FcmHelper;

import java.util.ArrayList;
import java.util.HashMap;

import s4.d_2;
import s4.k_2;
import compat.CompatHelper;

public class StoreActivity extends CancellableCallActivity {

    /**
     * Holds the four ProductSectionView instances built in initComponents; it is assigned only
     * after all four are set up.
     */
    public HomeSectionsController homeSectionsController;

    // ── Adapters ─────────────────────────────────────────────────────────
    public MultiTypeAdapter storeReviewsAdapter;
    /**
     * Created in initComponents with a StoreObserver tagged 6 as its callback.
     */
    public ShopItemAdapter      productLoadingHelper;

    // ── Banner controller ────────────────────────────────────────────────
    public BannerSliderView bannerController;

    // ── ViewModel ────────────────────────────────────────────────────────
    public ProductViewModel storeViewModel;

    // ── Data ─────────────────────────────────────────────────────────────
    public StoreHomeData storeHomeData;
    /**
     * Store being shown; DEFAULT_VALUE (0) means no usable id and makes onCreate finish the
     * activity before any layout is inflated.
     */
    public int           storeId;
    /**
     * May be null when the extra is absent; the toolbar title then falls back to the generic store
     * string.
     */
    public String        storeName;
    public SessionManager sessionManager;

    // ── Views ─────────────────────────────────────────────────────────────
    public ImageView   storeLogoView;
    public TextView    storeNameView;
    public TextView    ratingView;
    public TextView    deliveryFeeView;
    public TextView    openStatusView;
    public TextView    neighborhoodView;

    public FrameLayout   bannerContainer;
    public ViewPager2    bannerPager;
    public LinearLayout  bannerDots;

    public LinearLayout categoriesContainer;
    public RecyclerView categoriesList;
    public LinearLayout amazingDiscountsContainer;
    public RecyclerView amazingDiscountsList;
    public LinearLayout bestSellersContainer;
    public RecyclerView bestSellersList;
    public LinearLayout mostViewedContainer;
    public RecyclerView mostViewedList;
    public LinearLayout newestContainer;
    public RecyclerView newestList;

    public ProgressBar       loadingProgress;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout      errorLayout;
    public TextView          errorText;

    public AppBarLayout  appBar;
    public RecyclerView  skeletonList;

    public View categoriesHeader;
    public View amazingDiscountsHeader;
    public View bestSellersHeader;
    public View mostViewedHeader;
    public View newestHeader;

    public View        reviewsCard;
    public TextView    reviewAverageText;
    public TextView    reviewCountText;
    public TextView    noReviewsText;
    public RecyclerView storeReviewsList;
    public ProgressBar storeReviewsProgress;
    public MaterialButton loadMoreReviewsButton;
    public MaterialButton writeReviewButton;
    public final HashMap requestCache = new HashMap<>();
    /**
     * Built in onCreate with tag 17, after the view model exists.
     */
    public TaggedCallback storeActionHandler;
    /**
     * Starts empty and stays empty if the action bar is missing; otherwise initComponents fills it
     * with the store name or the fallback string.
     */
    public String toolbarTitle = "";
    public boolean reviewsRequested = false;
    /**
     * Restored from saved state in onCreate before initComponents reads it to seed the banner
     * controller; 0 on a first launch.
     */
    public int bannerPosition = 0;

    /**
     * Sentinel for a missing store id, used both as the getIntExtra default and in the validity
     * check.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. Intent / restore data first
        Intent intent = getIntent();
        // On recreation the bundle wins, but each lookup falls back to the intent extra, so a
        // bundle without store_id still yields the launch id.
        if (savedInstanceState != null) {
            storeId   = savedInstanceState.getInt("store_id",
                    intent.getIntExtra("store_id", DEFAULT_VALUE));
            storeName = savedInstanceState.getString("store_name",
                    intent.getStringExtra("store_name"));
        } else {
            storeId   = intent.getIntExtra("store_id", DEFAULT_VALUE);
            storeName = intent.getStringExtra("store_name");
        }

        // Checked before setContentView so an invalid id never inflates the layout or creates the
        // view model; finish plus return skips all later setup.
        if (storeId == DEFAULT_VALUE) {
            Toast.makeText(this, StringResources.error_invalid_store, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(LayoutRes.activity_store);

        // 2. Session manager
        sessionManager = SessionManager.getInstance(this);

        // 3. ViewModel
        b0_2 viewModelStore = m();
        Y_2 viewModelFactory = i();
        g_2 provider = CompatHelper.createProvider(viewModelFactory, "factory", viewModelStore, viewModelFactory, j());
        d_2 viewModelClass = k_2.a(ProductViewModel.class);
        String qualifiedName = viewModelClass.b();
        // A null qualified name is rejected because the lookup key below is built from it.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key follows the androidx default-key form: the fixed prefix followed by
        // ProductViewModel's qualified name.
        storeViewModel = (ProductViewModel) provider.b(viewModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        storeActionHandler = new TaggedCallback(this, 17);

        // Restored only after the view model exists, because the sort order is written into it;
        // the default "newest" is used when the key is absent, and an empty value keeps the view
        // model's own setting.
        if (savedInstanceState != null) {
            String savedSort = savedInstanceState.getString("review_sort_mode", "newest");
            if (savedSort != null && !savedSort.isEmpty()) storeViewModel.sortOrder = savedSort;
            bannerPosition = savedInstanceState.getInt("banner_position", 0);
        }

        // initComponents binds every view field before setupObservers registers callbacks and
        // before the loads below are started.
        initComponents();
        setupObservers();
        storeViewModel.loadProductDetail(storeId);
        // Logs a store_view analytics event carrying the store id.
        FcmHelper.logEvent(this, "store_view", "store", storeId);
        // The cart is loaded here and again in each onResume.
        storeViewModel.loadCart();
    }

    // ═══════════════════════════════════════════════════════════════════════
    // INIT
    // ═══════════════════════════════════════════════════════════════════════

    private void initComponents() {

        storeLogoView     = findViewById(ViewIds.imgStoreLogo);
        storeNameView     = findViewById(ViewIds.tvStoreName);
        ratingView        = findViewById(ViewIds.tvStoreRating);
        deliveryFeeView   = findViewById(ViewIds.tvDeliveryFee);
        openStatusView    = findViewById(ViewIds.tvOpenStatus);
        neighborhoodView  = findViewById(ViewIds.tvNeighborhoodInfo);

        bannerContainer   = findViewById(ViewIds.layoutBanner);
        bannerPager       = findViewById(ViewIds.viewPagerBanner);
        bannerDots        = findViewById(ViewIds.layoutDots);

        categoriesContainer   = findViewById(ViewIds.layoutCategories);
        categoriesList        = findViewById(ViewIds.rvCategories);
        amazingDiscountsContainer = findViewById(ViewIds.layoutAmazingDiscounts);
        amazingDiscountsList      = findViewById(ViewIds.rvAmazingDiscounts);
        bestSellersContainer      = findViewById(ViewIds.layoutBestSellers);
        bestSellersList           = findViewById(ViewIds.rvBestSellers);
        mostViewedContainer       = findViewById(ViewIds.layoutMostViewed);
        mostViewedList            = findViewById(ViewIds.rvMostViewed);
        newestContainer           = findViewById(ViewIds.layoutNewest);
        newestList                = findViewById(ViewIds.rvNewest);

        loadingProgress     = findViewById(ViewIds.progressBar);
        swipeRefreshLayout  = findViewById(ViewIds.swipeRefresh);
        errorLayout         = findViewById(ViewIds.layoutError);
        errorText           = findViewById(ViewIds.tvError);
        appBar              = findViewById(ViewIds.appBarLayout);

        MaterialButton retryBtn = findViewById(ViewIds.btnErrorRetry);
        // The retry button is optional in the layout; when present, its click goes through
        // StoreClickListener tag 5.
        if (retryBtn != null) retryBtn.setOnClickListener(new StoreClickListener(this, 5));

        // Skeleton list (4 items × product skeleton card)
        skeletonList = findViewById(ViewIds.rvSkeleton);
        // Placeholder list of four product skeleton cards, shown while the first load has no data
        // (see showContentOrSkeleton).
        if (skeletonList != null) {
            CompatHelper.applyLayoutManager(skeletonList, 1);
            skeletonList.setHasFixedSize(true);
            SkeletonAdapter skeletonAdapter =
                    new SkeletonAdapter(LayoutRes.item_product_skeleton, 4);
            skeletonList.setAdapter(skeletonAdapter);
        }

        categoriesHeader      = findViewById(ViewIds.headerCategories);
        amazingDiscountsHeader = findViewById(ViewIds.headerAmazingDiscounts);
        bestSellersHeader     = findViewById(ViewIds.headerBestSellers);
        mostViewedHeader      = findViewById(ViewIds.headerMostViewed);
        newestHeader          = findViewById(ViewIds.headerNewest);

        reviewsCard           = findViewById(ViewIds.cardStoreReviews);
        reviewAverageText     = findViewById(ViewIds.tvStoreReviewAvg);
        reviewCountText       = findViewById(ViewIds.tvStoreReviewCount);
        noReviewsText         = findViewById(ViewIds.tvNoStoreReviews);
        storeReviewsList      = findViewById(ViewIds.rvStoreReviews);
        storeReviewsProgress  = findViewById(ViewIds.progressStoreReviews);
        loadMoreReviewsButton = findViewById(ViewIds.btnLoadMoreStoreReviews);
        writeReviewButton     = findViewById(ViewIds.btnWriteStoreReview);

        storeReviewsAdapter = new MultiTypeAdapter();
        if (storeReviewsList != null) {
            CompatHelper.applyLayoutManager(storeReviewsList, 1);
            // Nested scrolling is turned off so the reviews list scrolls with its parent rather
            // than on its own.
            storeReviewsList.setNestedScrollingEnabled(false);
            storeReviewsList.setAdapter(storeReviewsAdapter);
        }

        // The controller uses the pager and dots views found above; the restored bannerPosition is
        // applied so the slider resumes at the saved page.
        bannerController = new BannerSliderView(this);
        bannerController.viewPager = bannerPager;
        bannerController.dotsContainer = bannerDots;
        bannerController.setCurrentPosition(bannerPosition);
        bannerController.setOnBannerClickListener(new StoreObserver(this, 5));

        // Product adapter
        productLoadingHelper = new ShopItemAdapter(new StoreObserver(this, 6));

        // Each see-all shortcut gets the store id and its own index: 0 discounts, 1 best sellers,
        // 2 most viewed, 3 newest.
        int sectionStoreId = storeId;
        View divider1 = findViewById(ViewIds.divider1);
        View divider2 = findViewById(ViewIds.divider2);
        View divider3 = findViewById(ViewIds.divider3);
        ResponseHandler responseHandler = new ResponseHandler((Object) this, 21);
        HomeSectionsController sections = new HomeSectionsController();
        // One dispatcher, wrapping a ResponseHandler tagged 21, is shared by all four sections.
        ShopDispatcher sectionDispatcher = new ShopDispatcher(responseHandler, 17);

        ProductSectionView discountsSection = new ProductSectionView(this);
        sections.discountedSection = discountsSection;
        // The discounts section gets no divider and passes 2, while the other three pass 1 and
        // their own divider view.
        discountsSection.setup(amazingDiscountsContainer, amazingDiscountsHeader, amazingDiscountsList, null, 2, sectionDispatcher);
        discountsSection.bindHeader(StringResources.amazing_discounts_title, DrawableRes.ic_fire);
        discountsSection.setOnSeeAllListener(new StoreSectionShortcut(this, sectionStoreId, 0));

        ProductSectionView bestSellersSection = new ProductSectionView(this);
        sections.bestSellersSection = bestSellersSection;
        bestSellersSection.setup(bestSellersContainer, bestSellersHeader, bestSellersList, divider1, 1, sectionDispatcher);
        bestSellersSection.bindHeader(StringResources.best_sellers_title, DrawableRes.ic_trending);
        bestSellersSection.setOnSeeAllListener(new StoreSectionShortcut(this, sectionStoreId, 1));

        ProductSectionView mostViewedSection = new ProductSectionView(this);
        // The most viewed section is stored in the controller's featuredSection field.
        sections.featuredSection = mostViewedSection;
        mostViewedSection.setup(mostViewedContainer, mostViewedHeader, mostViewedList, divider2, 1, sectionDispatcher);
        mostViewedSection.bindHeader(StringResources.most_viewed_title, DrawableRes.ic_star_filled);
        mostViewedSection.setOnSeeAllListener(new StoreSectionShortcut(this, sectionStoreId, 2));

        ProductSectionView newestSection = new ProductSectionView(this);
        sections.newProductsSection = newestSection;
        newestSection.setup(newestContainer, newestHeader, newestList, divider3, 1, sectionDispatcher);
        newestSection.bindHeader(StringResources.newest_products_title, DrawableRes.ic_new_icon);
        newestSection.setOnSeeAllListener(new StoreSectionShortcut(this, sectionStoreId, 3));

        // Published only after all four sections are fully set up.
        homeSectionsController = sections;

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is kept in toolbarTitle while the bar itself shows an empty title.
            toolbarTitle = (storeName == null) ? getString(StringResources.store) : storeName;
            getSupportActionBar().setTitle("");
        }
        toolbar.setNavigationOnClickListener(new StoreClickListener(this, 2));

        AppBarLayout appBar = findViewById(ViewIds.appBarLayout);
        if (appBar != null) {
            // Offset changes of the app bar go to AppBarOffsetListener tag 1.
            appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));
        }

        TextView tvProfile = findViewById(ViewIds.tvStoreProfile);
        if (tvProfile != null) {
            tvProfile.setOnClickListener(new StoreClickListener(this, 1));
        }

        // Pull-to-refresh goes through StoreObserver tag 0.
        swipeRefreshLayout.setOnRefreshListener(new StoreObserver(this, 0));

        // FAB → Cart
        ((FloatingActionButton) findViewById(ViewIds.fabCart))
                .setOnClickListener(new StoreClickListener(this, 0));

        // Write review
        if (writeReviewButton != null) {
            // Write review uses StoreClickListener tag 3; it is skipped when the layout has no
            // such button.
            writeReviewButton.setOnClickListener(new StoreClickListener(this, 3));
        }

        if (loadMoreReviewsButton != null) {
            // Load more reviews uses StoreClickListener tag 4, again only if the button exists.
            loadMoreReviewsButton.setOnClickListener(new StoreClickListener(this, 4));
        }

        // Fragment review result
        getSupportFragmentManager().setFragmentResultListener("write_review_result", this,
                new StoreObserver(this, 8));
    }

    // ═══════════════════════════════════════════════════════════════════════
    // OBSERVERS

    public final void showContentOrSkeleton(boolean loading) {
        // The plain progress bar is hidden in every case; the skeleton list takes its place for
        // the first load.
        loadingProgress.setVisibility(View.GONE);
        if (loading) {
            // While loading with no data yet, the skeleton replaces the content; once
            // storeHomeData exists, a reload keeps the previous content visible instead.
            if (storeHomeData == null) {
                if (skeletonList != null) skeletonList.setVisibility(View.VISIBLE);
                if (swipeRefreshLayout != null) swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                if (skeletonList != null) skeletonList.setVisibility(View.GONE);
                if (swipeRefreshLayout != null) swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // When not loading, the content shows and the skeleton hides, whether or not data
            // arrived.
            if (skeletonList != null) skeletonList.setVisibility(View.GONE);
            if (swipeRefreshLayout != null) swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }
    // ═══════════════════════════════════════════════════════════════════════

    private void setupObservers() {

        // ── Home data ─────────────────────────────────────────────────────
        storeViewModel.productState.e(this, new StoreObserver(this, 7));
        // Each observer is bound to this activity's lifecycle and differs from the others only by
        // its integer tag.
        storeViewModel.errorMessage.e(this, new StoreObserver(this, 9));
        storeViewModel.errorDetails.e(this, new StoreObserver(this, 10));
        storeViewModel.productDetail.e(this, new StoreObserver(this, 11));
        storeViewModel.productsState.e(this, new StoreObserver(this, 12));
        storeViewModel.cartLoadState.e(this, new StoreObserver(this, 13));
        storeViewModel.reviewState.e(this, new StoreObserver(this, 14));
        storeViewModel.wishlistState.e(this, new StoreObserver(this, 15));

        // ── Reviews ───────────────────────────────────────────────────────
        storeViewModel.productQuantities.e(this, new StoreObserver(this, 1));
        // The cart count observer uses tag 2, the shared cart items below tag 3, and the cart
        // message tag 4.
        storeViewModel.cartCount.e(this, new StoreObserver(this, 2));

        // ── Cart ──────────────────────────────────────────────────────────
        ((B_2) AppStateHolder.getInstance(this).cartItems).e(this, new StoreObserver(this, 3));

        // ── Cart message ──────────────────────────────────────────────────
        storeViewModel.cartMessage.e(this, new StoreObserver(this, 4));

        // Back presses go through BackPressCallback tag 26, registered with this activity as
        // lifecycle owner.
        getOnBackPressedDispatcher().addCallback(this,
                new BackPressCallback(this, 26));
    }

    /**
     * Forces the not-loading layout first, then collapses the app bar without animation and hides
     * it so the error layout stands alone; nothing in this method shows the app bar again.
     */
    public final void showError(String message) {
        showContentOrSkeleton(false);
        if (appBar != null) { appBar.setExpanded(false, false); appBar.setVisibility(View.GONE); }
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(message);
    }

    @Override
    public final void onDestroy() {
        // Stops auto-scroll and detaches the page callback from the pager; clearing the field
        // makes a second pass skip the unregister.
        super.onDestroy();
        BannerSliderView banner = bannerController;
        if (banner != null) {
            banner.stopAutoScroll();
            ViewPager2 pager = banner.viewPager;
            if (pager != null) {
                BannerPageListener callback = banner.pageChangeListener;
                if (callback != null) {
                    // Unregister the banner's page change callback from the pager
                    pager.unregisterOnPageChangeCallback(callback);
                    banner.pageChangeListener = null;
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        BannerSliderView banner = bannerController;
        if (banner != null) {
            // Auto-scroll is stopped while the screen is paused; onResume restarts it when banners
            // exist.
            banner.stopAutoScroll();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cart is fetched again each time the screen comes back to the foreground.
        storeViewModel.loadCart();
        if (bannerController != null) {
            StoreHomeData data = storeHomeData;
            // Restarts only once data with banners has arrived; before the first load
            // storeHomeData is null and nothing is scheduled.
            if (data != null && data.hasBanners()) {
                BannerSliderView banner = bannerController;
                if (banner.viewPager != null) {
                    // Restart banner auto-scroll
                    banner.stopAutoScroll();
                    // With one banner nothing is posted; with two or more, a new ActionRunnable
                    // tagged 14 is stored on the controller and posted after 4000 ms.
                    if (banner.bannerCount > 1) {
                        ActionRunnable autoScroll = banner.autoScrollRunnable = new ActionRunnable(banner, 14);
                        banner.handler.postDelayed(autoScroll, 4000L);
                    }
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads: store_id, store_name, banner_position and
        // review_sort_mode.
        outState.putInt("store_id", storeId);
        outState.putString("store_name", storeName);
        BannerSliderView banner = bannerController;
        // Saves 0 when there is no controller, matching the restore default.
        outState.putInt("banner_position", banner != null ? banner.getCurrentPosition() : 0);
        outState.putString("review_sort_mode", storeViewModel.sortOrder);
    }

}
