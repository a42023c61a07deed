/*
 * Shows one product's detail screen and lets the user add it to the cart. onCreate resolves the
 * product id from the launching intent, a deep link or saved state, then finds the views in a
 * fixed order. It then subscribes ProductDetailObserver instances, each built with this activity
 * and a numeric code, to the CartViewModel's state streams and asks the view model to load the
 * item. Click listeners are built the same way with ProductDetailClickListener. Quantity, variant
 * id and review sort order are saved across recreation, and onNewIntent reuses the screen for a
 * different product id by reloading through the view model.
 */
package com.shop.pelmetix.activities;

import app.pager.BannerPageListener;


import app.adapter.MultiTypeAdapter;
import app.api.ApiService;
import app.listeners.CancellableCallActivity;
import app.listeners.ProductDetailClickListener;
import app.listeners.ProductDetailObserver;
import app.listeners.ProductPriceUpdater;
import app.listeners.BackPressCallback;
import app.plate.ImageSliderView;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.responses.TaskDispatcher;
import app.viewmodel.CartCallback;
import app.viewmodel.CartItemState;
import app.viewmodel.CartViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.ProductDetailData;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;
import com.shop.pelmetix.utils.VariantViewHolder;
import com.shop.heiwa.views.VariantSelectorView;

import java.util.ArrayList;
import java.util.List;
import com.shop.pelmetix.utils.FormatUtils;
import compat.CompatHelper;

/**
 * Product Detail Activity.
 *
 * Features:
 * - Product images carousel
 * - Price display with discount
 * - Store info section
 * - Category & specifications
 * - Reviews summary
 * - Variant selection via VariantSelectorView
 * - Add to cart with quantity
 * - Share product
 */
public class ProductDetailActivity extends CancellableCallActivity {

    /**
     * Sentinel for no product id: every id check below compares against it, so an id of 0 from any
     * source counts as missing.
     */
    public static final int NULL_STRING = 0;

    // ── Core data ─────────────────────────────────────────────────────────────
    public CartViewModel viewModel;
    /**
     * Created in onCreate; initSystemViews builds a separate ProductPriceUpdater for the variant
     * controller rather than passing this one.
     */
    public ProductPriceUpdater helper;
    public SessionManager sessionManager;
    public ProductDetailData.StoreInfo storeInfo;

    // ── Views ─────────────────────────────────────────────────────────────────
    public Toolbar toolbar;
    public ViewPager2 imagePager;
    public ImageSliderView imageCarousel;
    public LinearLayout dotsLayout;

    // Product info
    public TextView productNameText;
    public TextView priceText;
    public TextView originalPriceText;
    public TextView discountBadgeText;
    public TextView unitText;
    public TextView governmentPriceText;

    // Store card
    public ImageView storeLogoImage;
    public TextView storeNameText;
    public TextView storeRatingText;
    public MaterialCardView storeInfoCard;

    // Description
    public TextView descriptionText;
    public TextView categoryText;
    public TextView weightText;
    public TextView specsUnitText;
    public MaterialCardView descriptionCard;
    public MaterialCardView specsCard;

    // Reviews
    public TextView reviewCountText;
    public TextView noReviewsText;
    public TextView averageRatingText;
    public RecyclerView reviewsRecyclerView;
    private final List<Object> reviewList = new ArrayList<>();

    // Bottom bar
    public View bottomBar;
    public TextView bottomPriceText;
    public MaterialButton addToCartButton;
    public ImageButton minusButton;
    public ImageButton plusButton;
    public TextView quantityText;
    public LinearLayout quantityControls;

    // Loading state
    public ProgressBar progressBar;

    // Error state
    public LinearLayout errorLayout;
    public TextView errorText;

    // Favorite, Share
    public ImageView favoriteImage;
    public ImageView shareButton;

    // Variants & reviews
    public VariantViewHolder variantController;
    public MaterialButton writeReviewButton;
    public MaterialButton loadMoreReviewsButton;
    public ProgressBar reviewsProgressBar;
    public MultiTypeAdapter reviewAdapter;

    /**
     * Not assigned by any method in this class; addToCart dereferences it, so it has to be set
     * before the add-to-cart button is pressed.
     */
    public Product product;
    public int productId = NULL_STRING;
    /**
     * Quantity shown in the stepper; updateQuantity writes it and onSaveInstanceState stores it
     * under current_quantity.
     */
    public int selectedQuantity = 0;
    /**
     * Variant id restored from saved state, with 0 meaning none; onSaveInstanceState stores the
     * controller's live selection rather than this field.
     */
    public int selectedVariantId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Lookup order is the product_id extra, then the deep link's id query parameter, then
        // saved state; each later source is tried only while the id is still 0.
        productId = getIntent().getIntExtra("product_id", NULL_STRING);
        
        // Handle deep links if not found in extras
        if (productId == NULL_STRING) {
            android.net.Uri data = getIntent().getData();
            if (data != null) {
                String idStr = data.getQueryParameter("id");
                if (idStr != null) {
                    try {
                        // A non-numeric value such as abc throws here and the exception is
                        // swallowed, so the id stays 0 and saved state is tried next.
                        productId = Integer.parseInt(idStr);
                    } catch (NumberFormatException e) {
                        // Ignore
                    }
                }
            }
        }

        // Restore state if available (e.g. after configuration change or process death)
        if (productId == NULL_STRING && savedInstanceState != null) {
            productId = savedInstanceState.getInt("product_id", NULL_STRING);
        }

        // With no usable id from any source the screen closes before inflating its layout, so none
        // of the view fields are set in that case.
        if (productId == NULL_STRING) {
            Toast.makeText(this, StringResources.error_invalid_product, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(LayoutRes.activity_product_detail);
        sessionManager = SessionManager.getInstance(this);

        // Initialize ViewModel and Helper
        ViewModelProvider internalKeySelector = new ViewModelProvider(this);
        // The provider scopes the view model to this activity, so a configuration change returns
        // the same instance and the restored sort order is applied to it.
        viewModel = internalKeySelector.get(CartViewModel.class);
        helper = new ProductPriceUpdater(this);

        // Restore state
        if (savedInstanceState != null) {
            // Missing keys fall back to 0, meaning no quantity and no variant.
            selectedQuantity = savedInstanceState.getInt("current_quantity", NULL_STRING);
            selectedVariantId = savedInstanceState.getInt("current_variant_id", NULL_STRING);
            
            String sortOrder = savedInstanceState.getString("review_sort");
            // An absent or empty saved sort leaves the view model's current sortOrder untouched.
            if (sortOrder != null && !sortOrder.isEmpty()) {
                viewModel.sortOrder = sortOrder;
            }
        }

        // Order matters: initViews fills the pager, dots, button and quantity fields that the next
        // three calls pass on, and setupClickListeners needs favoriteImage and shareButton from
        // initSystemViews. The observers are attached before loadProduct starts the request.
        initViews();
        initImageViews();
        initReviewsSection();
        initSystemViews();
        setupToolbar();
        setupClickListeners();
        setupSystemCallbacks();
        loadProduct();

        // Runs on every creation, including recreation after a configuration change, so the event
        // is logged each time with the resolved id.
        FcmHelper.logEvent(this, "product_view", "product", productId);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets a recreated activity whose intent lacks an extra or link id still
        // recover it in onCreate.
        outState.putInt("product_id", productId);
        outState.putInt("current_quantity", selectedQuantity);
        // A null selection from the controller is stored as 0, the same value used for no variant
        // on restore.
        Integer variantId = variantController.getSelectedVariantId();
        outState.putInt("current_variant_id", (variantId != null) ? variantId : NULL_STRING);
        outState.putString("review_sort", viewModel.sortOrder);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the launching
        // one.
        setIntent(intent);
        
        // Unlike onCreate, the deep link's id is checked before the product_id extra here, and
        // saved state is not consulted.
        int newProductId = NULL_STRING;
        android.net.Uri data = intent.getData();
        if (data != null) {
            String idStr = data.getQueryParameter("id");
            if (idStr != null) {
                try {
                    newProductId = Integer.parseInt(idStr);
                } catch (NumberFormatException e) {
                    // Ignore
                }
            }
        }
        
        if (newProductId == NULL_STRING) {
            newProductId = intent.getIntExtra("product_id", NULL_STRING);
        }
        
        // Only a positive id different from the current one triggers a reload, with quantity and
        // variant cleared first so the old product's selection is not carried over; a repeated,
        // zero or negative id leaves the screen as is.
        if (newProductId > NULL_STRING && newProductId != productId) {
            productId = newProductId;
            selectedQuantity = NULL_STRING;
            selectedVariantId = NULL_STRING;
            viewModel.loadItem(productId);
        }
    }

    private void initSystemViews() {
        favoriteImage = findViewById(ViewIds.imgFavorite);
        shareButton = findViewById(ViewIds.imgShare);

        // The controller receives the add button and quantity controls found by initViews and the
        // carousel from initImageViews, so this method must run after both.
        VariantSelectorView variantSelector = findViewById(ViewIds.variantSelector);
        TextView variantStockText = findViewById(ViewIds.tvVariantStock);
        variantController = new VariantViewHolder(
                variantSelector,
                variantStockText,
                addToCartButton, quantityControls, imageCarousel, this,
                new ProductPriceUpdater(this));

        progressBar = findViewById(ViewIds.progressBar);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);
    }

    private void setupSystemCallbacks() {
        // Every state stream gets its own ProductDetailObserver, told apart only by the numeric
        // code, and the same class also serves as the write_review_result fragment listener.
        getSupportFragmentManager().setFragmentResultListener("write_review_result", this,
                new ProductDetailObserver(this, 6));

        viewModel.itemState.e(this, new ProductDetailObserver(this, 7));
        viewModel.errorMessage.e(this, new ProductDetailObserver(this, 8));
        viewModel.cartState.e(this, new ProductDetailObserver(this, 9));
        viewModel.detailState.e(this, new ProductDetailObserver(this, 2));
        viewModel.reviewsState.e(this, new ProductDetailObserver(this, 3));
        viewModel.reviewStatsState.e(this, new ProductDetailObserver(this, 4));
        viewModel.hasMoreReviewsState.e(this, new ProductDetailObserver(this, 5));
        viewModel.cartQuantityState.e(this, new ProductDetailObserver(this, 10));
        viewModel.cartActionState.e(this, new ProductDetailObserver(this, 0));
        viewModel.summaryState.e(this, new ProductDetailObserver(this, 1));

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this,
                new BackPressCallback(this, 18));
    }

    private void initImageViews() {
        // The slider starts with an empty image list and reuses the pager and dots container found
        // by initViews instead of creating its own views.
        ImageSliderView slider = new ImageSliderView(this);
        slider.images = new ArrayList<>();
        imageCarousel = slider;
        slider.viewPager = imagePager;
        slider.dotsContainer = dotsLayout;
    }

    private void initReviewsSection() {
        writeReviewButton = findViewById(ViewIds.btnWriteReview);
        loadMoreReviewsButton = findViewById(ViewIds.btnLoadMoreReviews);
        reviewsProgressBar = findViewById(ViewIds.progressReviews);
        reviewAdapter = new MultiTypeAdapter();
        // The adapter is created regardless, but it is attached, with nested scrolling off so the
        // list scrolls with its parent, only when the layout contains the reviews list.
        RecyclerView rv = reviewsRecyclerView;
        if (rv != null) {
            CompatHelper.setupLinearLayout(rv, 1);
            rv.setNestedScrollingEnabled(false);
            rv.setAdapter(reviewAdapter);
        }
    }

    // ── View initialization ───────────────────────────────────────────────────

    private void initViews() {
        toolbar = findViewById(ViewIds.toolbar);

        // Image slider
        imagePager = findViewById(ViewIds.viewPagerImages);
        dotsLayout = findViewById(ViewIds.layoutDots);

        // Product info
        productNameText = findViewById(ViewIds.tvProductName);
        priceText = findViewById(ViewIds.tvProductPrice);
        originalPriceText = findViewById(ViewIds.tvOriginalPrice);
        discountBadgeText = findViewById(ViewIds.tvDiscountBadge);
        governmentPriceText = findViewById(ViewIds.tvGovernmentPrice);
        unitText = findViewById(ViewIds.tvUnit);

        // Store card
        storeLogoImage = findViewById(ViewIds.imgStoreLogo);
        storeNameText = findViewById(ViewIds.tvStoreName);
        storeRatingText = findViewById(ViewIds.tvStoreRating);
        storeInfoCard = findViewById(ViewIds.cardStoreInfo);

        // Description
        descriptionText = findViewById(ViewIds.tvDescription);
        categoryText = findViewById(ViewIds.tvCategory);
        weightText = findViewById(ViewIds.tvWeight);
        specsUnitText = findViewById(ViewIds.tvSpecsUnit);
        descriptionCard = findViewById(ViewIds.cvDescription);
        specsCard = findViewById(ViewIds.cvSpecs);

        // Reviews
        findViewById(ViewIds.layoutReviews);
        reviewCountText = findViewById(ViewIds.tvReviewCount);
        noReviewsText = findViewById(ViewIds.tvNoReviews);
        averageRatingText = findViewById(ViewIds.tvAvgRating);
        reviewsRecyclerView = findViewById(ViewIds.rvReviews);

        // Bottom bar
        bottomBar = findViewById(ViewIds.layoutBottomBar);
        bottomPriceText = findViewById(ViewIds.tvBottomPrice);
        addToCartButton = findViewById(ViewIds.btnAddToCart);
        minusButton = findViewById(ViewIds.btnMinus);
        plusButton = findViewById(ViewIds.btnPlus);
        quantityText = findViewById(ViewIds.tvQuantity);
        quantityControls = findViewById(ViewIds.llQuantityControls);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The title is blanked so no text appears beside the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        toolbar.setNavigationOnClickListener(new ProductDetailClickListener(this, 7));
    }

    // ── Click listeners ───────────────────────────────────────────────────────

    private void setupClickListeners() {
        addToCartButton.setOnClickListener(new ProductDetailClickListener(this, 1));

        plusButton.setOnClickListener(new ProductDetailClickListener(this, 2));

        minusButton.setOnClickListener(new ProductDetailClickListener(this, 3));

        favoriteImage.setOnClickListener(new ProductDetailClickListener(this, 8));

        shareButton.setOnClickListener(new ProductDetailClickListener(this, 0));

        // The review buttons are null-checked because the layout may lack them, unlike the
        // bottom-bar and header buttons above.
        if (writeReviewButton != null) {
            writeReviewButton.setOnClickListener(new ProductDetailClickListener(this, 5));
        }

        if (loadMoreReviewsButton != null) {
            loadMoreReviewsButton.setOnClickListener(new ProductDetailClickListener(this, 6));
        }
    }

    // ── Data loading ──────────────────────────────────────────────────────────

    private void loadProduct() {
        viewModel.loadItem(productId);
    }

    // ── Cart operations ───────────────────────────────────────────────────────

    public final void addToCart() {
        // A product with configured variants cannot be added until one is picked; products without
        // variants pass through with a null variant id.
        if (product.hasConfiguredVariants() && variantController.selectedVariant == null) {
            Toast.makeText(this, StringResources.toast_select_variant_first, Toast.LENGTH_SHORT).show();
            return;
        }
        CartViewModel vm = viewModel;
        int id = product.getId();
        Integer variantId = variantController.getSelectedVariantId();
        // Offline, no request is made; cartActionState receives a failure state carrying the
        // no-internet message instead.
        if (!GeneralUtils.isNetworkAvailable(vm.getApplication())) {
            vm.cartActionState.j(CartItemState.failure(1, vm.getApplication().getString(StringResources.error_no_internet)));
        } else {
            // Add a single unit of the product (with the selected variant, if any)
            AddToCartBody body = new AddToCartBody(id, 1, variantId);
            CartCallback callback = new CartCallback(id, 0, vm, variantId);
            BaseRepository repository = vm.repository.requestQueue;
            // The TaskDispatcher gets the repository and the CartCallback, which carries the
            // product id, variant id and view model for handling the response.
            repository.enqueue(((ApiService) repository.api).addToCart(body),
                    new TaskDispatcher(14, repository, callback));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detach the carousel's page-change callback from the pager
        ImageSliderView slider = imageCarousel;
        // Unregistering removes the slider's page-change callback from the pager, and nulling the
        // field means a repeated pass finds nothing left to remove.
        if (slider != null) {
            ViewPager2 pager = slider.viewPager;
            if (pager != null) {
                BannerPageListener callback = slider.pageChangeListener;
                if (callback != null) {
                    pager.unregisterOnPageChangeCallback(callback);
                    slider.pageChangeListener = null;
                }
            }
        }
    }

    public final void showLoading(boolean show) {
        // Spinner and bottom bar are mutually exclusive, so the cart controls are hidden while
        // loading.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Header and bottom-bar prices get the same formatted value. The struck-through original price
     * and the badge appear only when hasDiscount is true and originalPrice is non-null; a discount
     * of 15 shows as the formatted number followed by a percent sign.
     */
    public final void updatePriceDisplay(int productPrice, Integer originalPrice, int discount, boolean hasDiscount) {
        priceText.setText(FormatUtils.formatCurrency(productPrice));
        bottomPriceText.setText(FormatUtils.formatCurrency(productPrice));
        if (hasDiscount && originalPrice != null) {
            originalPriceText.setText(FormatUtils.formatCurrency(originalPrice));
            originalPriceText.setVisibility(View.VISIBLE);

            discountBadgeText.setText(FormatUtils.formatNumber(discount) + "%");
            discountBadgeText.setVisibility(View.VISIBLE);
        } else {
            originalPriceText.setVisibility(View.GONE);
            discountBadgeText.setVisibility(View.GONE);
        }
    }

    public final void updateQuantity(int qty) {
        selectedQuantity = qty;
        // Any value above 0 swaps the add button for the stepper showing that count; 0 or a
        // negative value brings the add button back, and selectedQuantity keeps the raw value
        // either way.
        if (qty > NULL_STRING) {
            quantityText.setText(String.valueOf(qty));
            addToCartButton.setVisibility(View.GONE);
            quantityControls.setVisibility(View.VISIBLE);
        } else {
            quantityControls.setVisibility(View.GONE);
            addToCartButton.setVisibility(View.VISIBLE);
        }
    }

}
