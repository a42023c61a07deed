/*
 * Drives one checkout screen, either for a single cart id or for a non-empty list of cart ids
 * ("group mode"), chosen once in onCreate from the launching intent. onCreate builds the views,
 * the delivery-date spinner and the listeners, registers numbered CheckoutCallback handlers on the
 * view-model states, restores Bundle state, then starts four loads: addresses, checkout data, COD
 * eligibility and wallet balance. The load methods and the callback handlers share the fields
 * cart, carts, appliedCoupon, deliveryTimeSlot, paymentMethod, walletBalance and payableTotal.
 * updateTotals feeds payableTotal into updateWalletUi, so totals must be computed before the
 * wallet choice can be checked against them.
 */
package com.shop.pelmetix.activities;

import A.i;

import F.a_2;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;


import app.listeners.CancellableCallActivity;
import app.listeners.BackPressCallback;
import app.listeners.CheckoutCallback;
import app.listeners.CheckoutClickListener;
import app.listeners.CheckoutSwitchListener;
import app.listeners.ListLoadCallback;
import app.listeners.RadioCheckedListener;
import app.listeners.SpinnerSelectionListener;

import app.viewmodel.CheckoutViewModel;
import app.viewmodel.OrderCallback;
import app.viewmodel.ShippingViewModel;
import app.viewmodel.WalletViewModel;

import app.responses.TaskDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.L;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CartSpecialOffer;
import com.shop.pelmetix.models.CouponValidationResponse;
import com.shop.pelmetix.models.Order;
import app.cart.CartRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;

import d.h;

import d0.G_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import app.api.ApiService;

/**
 * Order checkout screen: address, payment method, delivery time, coupon,
 * special offer card and price summary.
 */
public class CheckoutActivity extends CancellableCallActivity {

    /**
     * Sentinel for "no address chosen"; it is the initial selectedAddressId and the fallback when
     * the Bundle holds no saved id.
     */
    private static final int      NO_SELECTION = -1;
    /**
     * Obtained in onCreate before any load method runs; loadAddresses, submitCheckout and
     * loadCodEligibility all dereference it without a null check.
     */
    public CheckoutViewModel viewModel;
    /**
     * Obtained alongside viewModel; only its pendingState gets a callback (selector 1), guarded by
     * a null check.
     */
    public ShippingViewModel couponViewModel;
    /**
     * Created in onCreate with a CheckoutCallback using selector 0.
     */
    public h addressPickerLauncher;

    // ── Views: Address ─────────────────────────────────────────────────────
    public Toolbar toolbar;
    public RadioGroup radioGroupAddresses;
    public MaterialButton btnAddAddress;
    public ProgressBar progressBarAddress;

    // ── Views: Cart Items ──────────────────────────────────────────────────
    public ImageView       imgStoreLogo;
    public TextView        tvStoreName;
    public RecyclerView    recyclerCartItems;

    // ── Views: Summary ─────────────────────────────────────────────────────
    public TextView        tvSubtotal;
    public TextView        tvDeliveryFee;
    public TextView        tvDiscount;
    public TextView        tvTotal;

    // ── Views: Diamonds ────────────────────────────────────────────────────
    public SwitchMaterial  switchDiamonds;
    public LinearLayout    layoutDiamondInfo;

    // ── Views: Order ───────────────────────────────────────────────────────
    public EditText        etNote;
    public MaterialButton  btnPlaceOrder;
    public ProgressBar     progressBarOrder;

    // ── Views: Payment Method ─────────────────────────────────────────────
    public MaterialCardView cvPaymentMethod;
    public RadioGroup       rgPaymentMethod;
    public RadioButton      rbPayOnline;
    public RadioButton      rbPayCod;
    public TextView         tvCodDesc;

    // ── Views: Delivery Policy ────────────────────────────────────────────
    public Spinner         spinnerDeliveryDate;
    public RadioGroup      rgDeliveryTime;
    public SwitchMaterial  switchExpressDelivery;
    public TextView        tvExpressFee;

    // ── Views: Special Offer Card ─────────────────────────────────────
    public MaterialCardView cvSpecialOffer;
    public ImageView        imgSpecialOfferIcon;
    public TextView         tvSpecialStatusChip;
    public TextView         tvSpecialDesc;
    public TextView         tvSpecialSavings;
    public MaterialButton   btnSpecialAction;

    // ── Wallet views ────────────────────────────────────────────────────────
    public RadioButton rbPayWallet;
    public TextView    tvWalletHint;

    // ── Views: Coupon ──────────────────────────────────────────────────────
    public EditText       etCouponCode;
    public MaterialButton btnApplyCoupon;
    public MaterialButton btnRemoveCoupon;
    public ProgressBar    progressBarCoupon;
    public TextView       tvCouponError;
    public View layoutCouponApplied;
    public TextView       tvCouponCodeApplied;
    public TextView       tvCouponDescription;
    public TextView       tvCouponDiscount;

    // ── Views: State ───────────────────────────────────────────────────────
    public ProgressBar  progressBar;
    public LinearLayout layoutError;
    public TextView     tvError;

    // ── Data State ─────────────────────────────────────────────────────────
    public Cart   cart;
    public final ArrayList<Cart> carts = new ArrayList<>();
    /**
     * Stays NO_SELECTION until set elsewhere; it is written to and read back from the Bundle under
     * "state_selected_address_id".
     */
    public int    selectedAddressId = NO_SELECTION;
    public CouponValidationResponse appliedCoupon;
    /**
     * Restored from the Bundle; when true on restore, onCreate re-checks switchDiamonds so the
     * switch matches the flag.
     */
    public boolean useDiamonds = false;
    // If non-empty, checkout runs in group (multi-cart) mode
    public ArrayList<Integer> cartIds;
    public String selectedDate = null;            // yyyy-MM-dd selected from spinner
    /**
     * Read by updateTotals: only the value "express" changes the fee; any other slot, including
     * this default, adds nothing.
     */
    public String deliveryTimeSlot = "before_noon";

    // ── Payment Method ─────────────────────────────────────────────────
    /**
     * Currently selected payment method: "online", "cod", or "wallet".
     */
    public String paymentMethod = "online";
    /**
     * User's wallet balance (Tomans), -1 if not loaded yet.
     */
    public long walletBalance = -1;
    /**
     * Computed total (after discounts) used for wallet affordability check.
     */
    public int payableTotal = 0;

    // ── Multi-Cart State ───────────────────────────────────────────────────
    public boolean groupMode = false;
    public int cartId; // current single cart ID (0 in group mode)

    public List pendingCarts = new ArrayList<>();

    /**
     * Shows the special-offer card. In group mode the offers of all carts are merged:
     * active if any cart has special items, savings summed across all carts.
     */
    public final void updateSpecialOfferCard() {
        if (cvSpecialOffer == null) return;
        // Stays null in single mode when cart is null, which hides the card below.
        CartSpecialOffer merged = null;
        if (groupMode) {
            merged = new CartSpecialOffer();
            // Starts true so the AND over carts only turns false when some cart's offer is
            // unverified; with no offers at all it remains true.
            boolean allVerified = true;
            long totalSavings = 0;
            boolean anyActive = false;
            boolean anyAvailable = false;
            // Carts whose getSpecialOffer() is null are skipped, so one offer-less cart neither
            // enables nor disables the merged card. Example: two carts with savings 12000 and
            // 8000, one available, give hasSpecialItems true, available true, savings 20000.
            for (Cart c : carts) {
                CartSpecialOffer so = c.getSpecialOffer();
                if (so == null) continue;
                anyActive |= so.getHasSpecialItems();
                anyAvailable |= so.isAvailable();
                allVerified &= so.isVerified();
                totalSavings += so.getSavings();
            }
            merged.setHasSpecialItems(anyActive);
            merged.setAvailable(anyAvailable);
            merged.setVerified(allVerified);
            merged.setSavings(totalSavings);
        } else {
            if (cart != null) merged = cart.getSpecialOffer();
        }

        // In group mode merged is never null, so the card hides here only when no cart reported
        // special items.
        if (merged == null || !merged.getHasSpecialItems()) {
            cvSpecialOffer.setVisibility(View.GONE);
            return;
        }

        cvSpecialOffer.setVisibility(View.VISIBLE);

        // Availability alone picks the branch; the verified flag set above is not read by this
        // method.
        if (merged.isAvailable()) {
            // ── Active state ──────────────────────────────────────────
            imgSpecialOfferIcon.setImageTintList(
                    a_2.c(this, ColorRes.success));
            tvSpecialStatusChip.setText("فعال");
            tvSpecialStatusChip.setTextColor(getColor(ColorRes.success));
            tvSpecialDesc.setText("\u0642\u06cc\u0645\u062a \u062f\u0648\u0644\u062a\u06cc \u0631\u0648\u06cc \u06f1 \u0639\u062f\u062f \u0627\u0632 \u0645\u062d\u0635\u0648\u0644 \u062f\u0648\u0644\u062a\u06cc \u0627\u06cc\u0646 \u0633\u0641\u0627\u0631\u0634 \u0627\u0639\u0645\u0627\u0644 \u0645\u06cc\u200c\u0634\u0648\u062f.");

            // Zero savings hide the savings line instead of showing a zero amount.
            if (merged.getSavings() > 0) {
                tvSpecialSavings.setVisibility(View.VISIBLE);
                tvSpecialSavings.setText("\u0635\u0631\u0641\u0647\u200c\u062c\u0648\u06cc\u06cc \u062e\u0631\u06cc\u062f \u062f\u0648\u0644\u062a\u06cc: " +
                        FormatUtils.formatSavings(merged.getSavings()));
            } else {
                tvSpecialSavings.setVisibility(View.GONE);
            }

            btnSpecialAction.setVisibility(View.GONE);
            cvSpecialOffer.setStrokeColor(getColor(ColorRes.success));
        } else {
            // ── Used state: the user's quota is already spent ────────
            imgSpecialOfferIcon.setImageTintList(
                    a_2.c(this, ColorRes.gray_400));
            tvSpecialStatusChip.setText("مصرف شده");
            tvSpecialStatusChip.setTextColor(getColor(ColorRes.gray_500));
            tvSpecialDesc.setText("\u0634\u0645\u0627 \u0627\u0632 \u0633\u0647\u0645\u06cc\u0647 \u062e\u0631\u06cc\u062f \u062f\u0648\u0644\u062a\u06cc \u062e\u0648\u062f \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0631\u062f\u0647\u200c\u0627\u06cc\u062f. \u0647\u0631 \u06a9\u0627\u0631\u0628\u0631 \u06cc\u06a9\u200c\u0628\u0627\u0631 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u0627\u0632 \u0642\u06cc\u0645\u062a \u0648\u06cc\u0698\u0647\u200c\u06cc \u062f\u0648\u0644\u062a\u06cc \u0628\u0647\u0631\u0647\u200c\u0645\u0646\u062f \u0634\u0648\u062f. \u0628\u0631\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0633\u0647\u0645\u06cc\u0647 \u062c\u062f\u06cc\u062f\u060c \u06f3 \u0646\u0641\u0631 \u0631\u0627 \u0628\u0647 \u0646\u0645\u0648\u0646\u0647 \u062f\u0639\u0648\u062a \u06a9\u0646\u06cc\u062f \u2014 \u0628\u0627 \u0647\u0631 \u06f3 \u062f\u0639\u0648\u062a \u0645\u0648\u0641\u0642\u060c \u06cc\u06a9 \u0633\u0647\u0645\u06cc\u0647 \u062c\u062f\u06cc\u062f \u0641\u0639\u0627\u0644 \u0645\u06cc\u200c\u0634\u0648\u062f.");
            tvSpecialSavings.setVisibility(View.GONE);
            btnSpecialAction.setVisibility(View.VISIBLE);
            btnSpecialAction.setText("دعوت دوستان");
            // Selector 5 picks the click action inside CheckoutClickListener; the same class
            // handles the other buttons with selectors 0 to 4.
            btnSpecialAction.setOnClickListener(new CheckoutClickListener(this, 5));

            cvSpecialOffer.setStrokeColor(getColor(ColorRes.gray_300));
        }
    }

    /**
     * Shows/hides the wallet radio option based on actual balance.
     * If balance > 0, show card; user's current payableTotal determines the hint and selection.
     */
    public final void updateWalletUi() {
        if (rbPayWallet == null) return;

        // Only a strictly positive balance shows the option; the default -1 (not loaded) and 0
        // both fall to the hiding branch.
        if (walletBalance > 0) {
            if (cvPaymentMethod != null) cvPaymentMethod.setVisibility(View.VISIBLE);
            rbPayWallet.setVisibility(View.VISIBLE);
            if (tvWalletHint != null) {
                // Compares against the discounted payableTotal written by updateTotals, so the
                // hint changes as coupons or express delivery change the total. Example: balance
                // 50000 and total 80000 give the "not enough" suffix.
                boolean hasEnough = walletBalance >= payableTotal;
                tvWalletHint.setText("موجودی کیف پول: "
                        + FormatUtils.numberFormat.format(walletBalance) + " تومان"
                        + (hasEnough || payableTotal == 0 ? " — کافی برای این خرید" : " — برای این خرید کافی نیست"));
                tvWalletHint.setVisibility(View.VISIBLE);
            }
            // Re-sync selection since the total changed
            if ("wallet".equals(paymentMethod) && walletBalance < payableTotal) {
                // The wallet cannot stay selected when it doesn't cover the total; paymentMethod
                // and the online radio button are switched together so the field and the UI stay
                // in step.
                paymentMethod = "online";
                if (rbPayOnline != null) rbPayOnline.setChecked(true);
            } else if ("wallet".equals(paymentMethod)) {
                // Re-checks the wallet button so the radio group reflects paymentMethod, for
                // example after paymentMethod was restored from the Bundle.
                if (rbPayWallet != null) rbPayWallet.setChecked(true);
            }
        } else {
            // Balance is 0 or unavailable — hide wallet option entirely
            rbPayWallet.setVisibility(View.GONE);
            if (tvWalletHint != null) tvWalletHint.setVisibility(View.GONE);
            // Reset to online if wallet was selected
            if ("wallet".equals(paymentMethod)) {
                // Falls back to online so an order is never left with a hidden payment option
                // selected.
                paymentMethod = "online";
                if (rbPayOnline != null) rbPayOnline.setChecked(true);
            }
        }
    }

    /**
     * Loads the user's addresses unless a request is already running.
     */
    public final void loadAddresses() {
        // Unlike loadCodEligibility, a missing connection here shows the full-screen error.
        if (!GeneralUtils.isNetworkAvailable(this)) {
            showError(getString(StringResources.error_no_internet));
            return;
        }
        CheckoutViewModel checkoutViewModel = viewModel;
        // compareAndSet makes the request start only when no address load is running; a second
        // call while one is in flight does nothing. The flag is released outside this method.
        if (checkoutViewModel.listLoadInFlight.compareAndSet(false, true)) {
            checkoutViewModel.checkoutItemsState.j(LocationStatus.loading());
            // Selector 1 tells OrderCallback to handle the address response; loadCodEligibility
            // uses selector 0 with the same class.
            OrderCallback callback = new OrderCallback(checkoutViewModel, 1);
            com.shop.pelmetix.repository.BaseRepository requests = checkoutViewModel.repository.requestQueue;
            requests.execute(((ApiService) requests.api).getAddresses(), callback);
        }
    }

    /**
     * Loads the checkout data for the single cart or for the cart group,
     * unless a request is already running.
     */
    public final void submitCheckout() {
        if (!GeneralUtils.isNetworkAvailable(this)) {
            showError(getString(StringResources.error_no_internet));
            return;
        }
        // Both modes share paymentInFlight and shippingState, so a single-cart load and a group
        // load cannot run at once.
        if (groupMode) {
            CheckoutViewModel checkoutViewModel = viewModel;
            ArrayList<Integer> ids = cartIds;
            // The mode flag is saved before the in-flight check, so it is updated even when a load
            // is already running.
            checkoutViewModel.savedState.set("checkout_is_group_mode", Boolean.TRUE);
            if (checkoutViewModel.paymentInFlight.compareAndSet(false, true)) {
                checkoutViewModel.shippingState.j(LocationStatus.loading());
                // The group load carries the whole cartIds list; the single-cart branch passes
                // only cartId.
                TaskDispatcher task = new TaskDispatcher(12, checkoutViewModel, ids);
                checkoutViewModel.repository.fetchAll(task);
            }
        } else {
            CheckoutViewModel checkoutViewModel = viewModel;
            int id = cartId;
            checkoutViewModel.savedState.set("checkout_is_group_mode", Boolean.FALSE);
            if (checkoutViewModel.paymentInFlight.compareAndSet(false, true)) {
                checkoutViewModel.shippingState.j(LocationStatus.loading());
                ListLoadCallback task = new ListLoadCallback(checkoutViewModel, id, 5);
                checkoutViewModel.repository.fetchAll(task);
            }
        }
    }

    /**
     * Calculates and displays the totals from the loaded carts.
     */
    public final void updateTotals() {
        // Returns without touching the views until either a single cart or at least one group cart
        // is present.
        if (cart == null && carts.isEmpty()) return;

        int subtotal = 0;
        if (groupMode) {
            // In group mode the subtotals and delivery fees of all carts are added; cart is
            // ignored.
            for (Cart c : carts) subtotal += c.getSubtotal();
        } else if (cart != null) {
            subtotal = cart.getSubtotal();
        }

        int baseDeliveryFee = 0;
        if (groupMode) {
            for (Cart c : carts) baseDeliveryFee += c.getDeliveryFee();
        } else if (cart != null) {
            baseDeliveryFee = cart.getDeliveryFee();
        }

        int deliveryFee = baseDeliveryFee;
        // Express delivery adds a flat 40000 to the combined fee, once, not once per cart.
        if ("express".equals(deliveryTimeSlot)) {
            deliveryFee += 40000;
        }

        int grandTotal = subtotal + deliveryFee;

        // Coupon discount, capped at the subtotal
        int discountAmount = 0;
        if (appliedCoupon != null && appliedCoupon.getDiscountAmount() > 0) {
            // The cap keeps the discount from eating into delivery: subtotal 200000, delivery
            // 30000 plus 40000 express, and a 250000 coupon give a discount of 200000 and a total
            // of 70000.
            discountAmount = Math.min(appliedCoupon.getDiscountAmount(), subtotal);
        }

        tvDiscount.setText(discountAmount > 0
                ? FormatUtils.formatDiscount(discountAmount)
                : FormatUtils.formatPrice(0));
        tvDiscount.setVisibility(discountAmount > 0 ? View.VISIBLE : View.GONE);
        // The parent row is hidden together with the text so no empty discount line is left in the
        // summary.
        if (tvDiscount.getParent() instanceof View) {
            ((View) tvDiscount.getParent()).setVisibility(discountAmount > 0 ? View.VISIBLE : View.GONE);
        }

        // The total shown and stored is never below the delivery fee, because the discount is
        // capped at the subtotal.
        grandTotal -= discountAmount;

        tvTotal.setText(FormatUtils.formatPrice(grandTotal));

        // Store the payable total so wallet affordability check can use the discounted amount
        payableTotal = grandTotal;

        // Re-evaluate wallet affordability only if the wallet option is currently visible
        if (rbPayWallet != null && rbPayWallet.getVisibility() == View.VISIBLE) {
            // When the wallet option is hidden, updateWalletUi is not re-run here; it runs again
            // when the balance arrives.
            updateWalletUi();
        }
    }

    /**
     * UI helpers
     */
    public final void setPlacingOrder(boolean placing) {
        // While placing, the button is disabled and its text cleared so the progress bar stands in
        // for the label; calling with false restores the label from resources.
        progressBarOrder.setVisibility(placing ? View.VISIBLE : View.GONE);
        btnPlaceOrder.setEnabled(!placing);
        btnPlaceOrder.setText(placing ? "" : getString(StringResources.place_order));
    }

    /**
     * Finishes this screen either way: with no orders it restarts MainActivity on its orders tab
     * in a cleared task, otherwise it opens the detail screen of the first order only.
     */
    public final void onOrderPlaced(List<Order> orders, boolean codWalletPayment) {
        // An empty list still counts as success; the orders tab is opened in place of a single
        // order.
        if (orders.isEmpty()) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("open_tab", "orders");
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
            FcmHelper.overrideFadeTransition(this);
            finish();
            return;
        }

        // The flag only picks the toast text; the navigation that follows is the same.
        String successMsg = codWalletPayment
              ? "سفارش شما ثبت و از کیف پول پرداخت شد."
              : getString(StringResources.cod_placed_success);
        Toast.makeText(this, successMsg, Toast.LENGTH_LONG).show();

        // When several orders come back (group mode), only the first one's id is passed on.
        Order firstOrder = orders.get(0);
        Intent orderIntent = new Intent(this, OrderDetailActivity.class);
        orderIntent.putExtra("order_id", firstOrder.getId());
        orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(orderIntent);
        FcmHelper.overrideSlideInRight(this);
        finish();
    }

    /**
     * Hides the main progress bar so the loading and error states never show together.
     */
    public final void showError(String message) {
        progressBar.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText(message);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ── Resolve mode from intent ───────────────────────────────────────
        ArrayList<Integer> rawIds = getIntent().getIntegerArrayListExtra("cart_ids");
        cartIds = rawIds;
        // A non-empty cart_ids extra wins over cart_id; cartId is then forced to 0 so code paths
        // that read it can tell the modes apart.
        if (cartIds != null && !cartIds.isEmpty()) {
            groupMode = true;
            cartId = 0;
        } else {
            cartId = getIntent().getIntExtra("cart_id", 0);
            // A missing or zero cart_id ends the screen before setContentView, so no views or view
            // models are ever set up in that case.
            if (cartId == 0) {
                Toast.makeText(this, getString(StringResources.error_invalid_cart), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        setContentView(LayoutRes.activity_checkout);

        // The returned instance is not kept here.
        SessionManager.getInstance(this);

        // ── ViewModels + activity result launcher ─────────────────────────
        b0_2 checkoutStore = m();
        Y_2 checkoutFactory = i();
        // The provider is built from this activity's own store, so checkoutViewModel and
        // couponViewModel are looked up under separate keys from the same owner.
        W0.g_2 checkoutProvider = i.f(checkoutFactory, "factory", checkoutStore, checkoutFactory, j());
        s4.d_2 checkoutClass = s4.k_2.a(CheckoutViewModel.class);
        String checkoutClassName = checkoutClass.b();
        // A class without a canonical name cannot produce a lookup key, so this check fails before
        // the provider is asked.
        if (checkoutClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the fixed prefix followed by the class name, giving one key per view-model
        // class.
        viewModel = (CheckoutViewModel) checkoutProvider.b(checkoutClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(checkoutClassName));
        // Reset the diamond count
        Integer diamondCount = viewModel.userDiamonds = Math.max(0, 0);
        // The diamond count is set to 0 on every onCreate, including recreation, and mirrored into
        // savedState under "checkout_user_diamonds".
        viewModel.savedState.set("checkout_user_diamonds", diamondCount);
        b0_2 couponStore = m();
        Y_2 couponFactory = i();
        W0.g_2 couponProvider = i.f(couponFactory, "factory", couponStore, couponFactory, j());
        s4.d_2 couponClass = s4.k_2.a(ShippingViewModel.class);
        String couponClassName = couponClass.b();
        if (couponClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        couponViewModel = (ShippingViewModel) couponProvider.b(couponClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(couponClassName));
        // Created before the views are bound, ahead of any click that could use it.
        addressPickerLauncher = t(new G_2(5), new CheckoutCallback(this, 0));

        // ── Bind Views ─────────────────────────────────────────────────────
        toolbar              = findViewById(ViewIds.toolbar);
        radioGroupAddresses  = findViewById(ViewIds.radioGroupAddresses);
        // Looked up but not stored; only the local variable holds it.
        LinearLayout layoutAddressList = findViewById(ViewIds.layoutAddressList);
        btnAddAddress        = findViewById(ViewIds.btnAddAddress);
        progressBarAddress   = findViewById(ViewIds.progressBarAddress);
        imgStoreLogo         = findViewById(ViewIds.imgStoreLogo);
        tvStoreName          = findViewById(ViewIds.tvStoreName);
        recyclerCartItems     = findViewById(ViewIds.recyclerCartItems);
        tvSubtotal           = findViewById(ViewIds.tvSubtotal);
        tvDeliveryFee        = findViewById(ViewIds.tvDeliveryFee);
        tvDiscount           = findViewById(ViewIds.tvDiscount);
        tvTotal              = findViewById(ViewIds.tvTotal);
        switchDiamonds       = findViewById(ViewIds.switchDiamonds);
        TextView tvDiamondCount = findViewById(ViewIds.tvDiamondCount);
        TextView tvDiamondValue = findViewById(ViewIds.tvDiamondValue);
        layoutDiamondInfo    = findViewById(ViewIds.layoutDiamondInfo);
        etNote               = findViewById(ViewIds.etNote);
        btnPlaceOrder        = findViewById(ViewIds.btnPlaceOrder);
        progressBarOrder     = findViewById(ViewIds.progressBarOrder);

        // ── Bind Delivery Policy ───────────────────────────────────────
        spinnerDeliveryDate   = findViewById(ViewIds.spinnerDeliveryDate);
        rgDeliveryTime        = findViewById(ViewIds.rgDeliveryTime);
        switchExpressDelivery = findViewById(ViewIds.switchExpressDelivery);
        tvExpressFee          = findViewById(ViewIds.tvExpressFee);
        // ── Delivery Date Spinner: 7 days starting from tomorrow ──
        {
            // The calendar starts at now and is advanced before its first use, so the first entry
            // is tomorrow and the seventh is seven days out.
            java.util.Calendar cal = java.util.Calendar.getInstance();
            java.text.SimpleDateFormat isoFormat =
                    new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
            String[] localDays = {"شنبه", "یکشنبه", "دوشنبه", "\u0633\u0647\u200c\u0634\u0646\u0628\u0647",
                    "چهارشنبه", "پنجشنبه", "جمعه"};
            // The two arrays share an index: display text for the spinner and the matching
            // yyyy-MM-dd value the selection listener reads back.
            String[] displayItems = new String[7];
            String[] isoValues = new String[7];
            for (int i = 0; i < 7; i++) {
                cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
                isoValues[i] = isoFormat.format(cal.getTime());

                // Gregorian → Jalali (Persian calendar) conversion
                int gYear = cal.get(java.util.Calendar.YEAR);
                int gMonthIndex = cal.get(java.util.Calendar.MONTH);
                // Calendar.MONTH is zero-based; gMonthIndex indexes daysBeforeMonth while gMonth
                // is used for the after-February test.
                int gMonth = gMonthIndex + 1;
                int gDay = cal.get(java.util.Calendar.DAY_OF_MONTH);
                int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
                // Index 0 holds 0 so the month loop below steps past it at once and produces
                // one-based month numbers.
                int[] jalaliMonthDays = {0, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};
                int jYear;
                // The reference year is picked by whether the year is above 1600; jYear starts at
                // the matching offset of 979 or 0.
                if (gYear > 1600) {
                    gYear -= 1600;
                    jYear = 979;
                } else {
                    gYear -= 621;
                    jYear = 0;
                }
                int leapYear;
                // Shifting the leap-year base by one after February lets the leap-day terms count
                // the current year's Feb 29 only for dates in March or later.
                if (gMonth > 2) {
                    leapYear = gYear + 1;
                } else {
                    leapYear = gYear;
                }
                // Days from the reference year to the target date: 365 per year, leap days counted
                // by (y+3)/4 - (y+99)/100 + (y+399)/400, plus the day of month and the days of
                // earlier months, less 80. leapYear is one year ahead only after February, so a
                // Feb 29 of the current year counts only for dates from March on.
                int dayCount = 365 * gYear + (leapYear + 3) / 4 - (leapYear + 99) / 100
                        + (leapYear + 399) / 400 - 80 + gDay + daysBeforeMonth[gMonthIndex];
                // Whole 33-year blocks of 12053 days, then 4-year blocks of 1461 days, are taken
                // off dayCount, each adding its years to jYear. Example: a dayCount of 154863
                // loses 12 blocks of 12053 (396 years) leaving 10227, then 6 blocks of 1461 (24
                // years) leaving 1461.
                jYear += 33 * (dayCount / 12053);
                dayCount %= 12053;
                jYear += 4 * (dayCount / 1461);
                dayCount %= 1461;
                // Beyond the first 366 days the rest is split into 365-day years after dropping
                // one day. Continuing the example, 1461 adds 1460 / 365 = 4 years and leaves 1460
                // % 365 = 0, so the loop below gives month 1, day 1.
                if (dayCount > 365) {
                    jYear += (dayCount - 1) / 365;
                    dayCount = (dayCount - 1) % 365;
                }
                // Subtracts month lengths until the remaining count falls inside a month; that
                // month's index and count plus one give month and day.
                int jMonth = 0;
                int jDay;
                while (true) {
                    // Running past the twelfth month yields month 0 and day 0 rather than an index
                    // outside the array.
                    if (jMonth >= 13) {
                        jDay = 0;
                        jMonth = 0;
                        break;
                    }
                    int monthLength = jalaliMonthDays[jMonth];
                    if (dayCount < monthLength) {
                        jDay = dayCount + 1;
                        break;
                    }
                    dayCount -= monthLength;
                    jMonth++;
                }
                int[] pd = {jYear, jMonth, jDay};

                // Saturday is the first day of the Persian week
                java.util.Calendar temp = (java.util.Calendar) cal.clone();
                // DAY_OF_WEEK runs Sunday 1 to Saturday 7; adding one mod 7 sends Saturday to 1
                // and Friday to 0, and 0 becomes 7, so Saturday reads localDays[0] and Friday
                // localDays[6].
                int dowIdx = (temp.get(java.util.Calendar.DAY_OF_WEEK) + 1) % 7;
                String dow = localDays[(dowIdx == 0 ? 7 : dowIdx) - 1];
                // Only the display string is converted to Persian digits; isoValues keep ASCII
                // digits.
                String jalaliStr = FormatUtils.toPersianDigits(pd[0] + "/" + pd[1] + "/" + pd[2]);
                // The first two entries carry a relative-day prefix; the rest show only weekday
                // and date.
                if (i == 0) {
                    displayItems[i] = "📅 فردا — " + dow + " " + jalaliStr;
                } else if (i == 1) {
                    displayItems[i] = "📅 \u067e\u0633\u200c\u0641\u0631\u062f\u0627 — " + dow + " " + jalaliStr;
                } else {
                    displayItems[i] = "📅 " + dow + " " + jalaliStr;
                }
            }
            ArrayAdapter<String> sAdapter = new ArrayAdapter<>(this,
                    LayoutRes.spinner_date_item, displayItems);
            sAdapter.setDropDownViewResource(LayoutRes.spinner_date_dropdown_item);
            spinnerDeliveryDate.setAdapter(sAdapter);
            // Tomorrow is preselected so selectedDate is set even if the user never touches the
            // spinner.
            selectedDate = isoValues[0];
            // The listener receives isoValues so a spinner position can be mapped back to its
            // yyyy-MM-dd string.
            spinnerDeliveryDate.setOnItemSelectedListener(
                    new SpinnerSelectionListener(this, isoValues));
        }

        // Delivery time slot radio group
        rgDeliveryTime.setOnCheckedChangeListener(new RadioCheckedListener(this, 1));

        // Express Delivery Switch
        switchExpressDelivery.setOnCheckedChangeListener(new CheckoutSwitchListener(this, 1));

        // ── Bind Payment Method ──────────────────────────────────────
        cvPaymentMethod      = findViewById(ViewIds.cvPaymentMethod);
        rgPaymentMethod      = findViewById(ViewIds.rgPaymentMethod);
        rbPayOnline          = findViewById(ViewIds.rbPayOnline);
        rbPayCod             = findViewById(ViewIds.rbPayCod);
        tvCodDesc            = findViewById(ViewIds.tvCodDesc);
        rbPayWallet          = findViewById(ViewIds.rbPayWallet);
        tvWalletHint         = findViewById(ViewIds.tvWalletHint);


        // ── Bind Coupon ────────────────────────────────────────────────────
        MaterialCardView cvCoupon = findViewById(ViewIds.cvCoupon);
        etCouponCode              = findViewById(ViewIds.etCouponCode);
        btnApplyCoupon            = findViewById(ViewIds.btnApplyCoupon);
        btnRemoveCoupon           = findViewById(ViewIds.btnRemoveCoupon);
        progressBarCoupon         = findViewById(ViewIds.progressBarCoupon);
        tvCouponError             = findViewById(ViewIds.tvCouponError);
        layoutCouponApplied       = findViewById(ViewIds.layoutCouponApplied);
        tvCouponCodeApplied       = findViewById(ViewIds.tvCouponCodeApplied);
        tvCouponDescription       = findViewById(ViewIds.tvCouponDescription);
        tvCouponDiscount          = findViewById(ViewIds.tvCouponDiscount);

        // ── Bind Special Offer card ─────────────────────────────────────────
        cvSpecialOffer      = findViewById(ViewIds.cvSpecialOffer);
        imgSpecialOfferIcon = findViewById(ViewIds.imgSpecialOfferIcon);
        tvSpecialStatusChip = findViewById(ViewIds.tvSpecialStatusChip);
        tvSpecialDesc       = findViewById(ViewIds.tvSpecialDesc);
        tvSpecialSavings    = findViewById(ViewIds.tvSpecialSavings);
        btnSpecialAction    = findViewById(ViewIds.btnSpecialAction);

        progressBar          = findViewById(ViewIds.progressBar);
        layoutError          = findViewById(ViewIds.layoutError);
        tvError              = findViewById(ViewIds.tvError);

        // ── AppBar ───────────────────────────────────────────────────────
        y(toolbar);
        if (x() != null) {
            x().q(true);
            x().u(StringResources.checkout_order_title);
        }
        // Selector 4 handles the toolbar's navigation click; the add-address, apply-coupon,
        // remove-coupon and place-order buttons use selectors 0 to 3.
        toolbar.setNavigationOnClickListener(new CheckoutClickListener(this, 4));

        // ── Button Listeners ───────────────────────────────────────────────
        btnAddAddress.setOnClickListener(new CheckoutClickListener(this, 0));

        switchDiamonds.setOnCheckedChangeListener(new CheckoutSwitchListener(this, 0));

        btnApplyCoupon.setOnClickListener(new CheckoutClickListener(this, 1));

        btnRemoveCoupon.setOnClickListener(new CheckoutClickListener(this, 2));

        // Payment method radio listener
        if (rgPaymentMethod != null) {
            // The null check tolerates a layout without the payment group; the wallet code
            // elsewhere also checks its views for null.
            rgPaymentMethod.setOnCheckedChangeListener(new RadioCheckedListener(this, 0));
        }

        btnPlaceOrder.setOnClickListener(new CheckoutClickListener(this, 3));

        // ── ViewModel Observers ──────────────────────────────────────────────
        viewModel.checkoutData.e(this, new CheckoutCallback(this, 4));
        viewModel.checkoutItemsState.e(this, new CheckoutCallback(this, 5));
        viewModel.groupState.e(this, new CheckoutCallback(this, 6));
        viewModel.shippingState.e(this, new CheckoutCallback(this, 7));
        viewModel.paymentState.e(this, new CheckoutCallback(this, 8));
        viewModel.summaryState.e(this, new CheckoutCallback(this, 9));
        viewModel.codEligibility.e(this, new CheckoutCallback(this, 10));

        if (couponViewModel != null) {
            couponViewModel.pendingState.e(this, new CheckoutCallback(this, 1));
        }

        // Selector 2 is used for the order result; selectors 1 and 3 go to the coupon and wallet
        // states registered elsewhere in this file.
        viewModel.orderResult.e(this, new CheckoutCallback(this, 2));

        // Restore runs after the callbacks are registered, so values pushed into the view-model
        // states below reach those callbacks.
        if (savedInstanceState != null) {
            // Restore state that wasn't saved in the ViewModel
            selectedAddressId = savedInstanceState.getInt("state_selected_address_id", NO_SELECTION);
            useDiamonds = savedInstanceState.getBoolean("state_use_diamonds", false);
            // The saved values override what the intent gave, keeping the mode and ids from the
            // previous instance.
            cartId = savedInstanceState.getInt("state_cart_id", cartId);
            groupMode = savedInstanceState.getBoolean("state_is_group_mode", groupMode);
            ArrayList<Integer> rawIds1 = savedInstanceState.getIntegerArrayList("state_cart_ids");
            if (rawIds1 != null) cartIds = rawIds1;

            // Restore the applied coupon from the Bundle
            String couponJson = savedInstanceState.getString("state_applied_coupon_json");
            // An absent or empty JSON string skips coupon restore; the coupon input stays empty.
            if (couponJson != null && !couponJson.isEmpty()) {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // Parse errors land in the catch below and are only logged, so a bad saved
                    // coupon does not block recreation.
                    CouponValidationResponse cached = gson.fromJson(couponJson, CouponValidationResponse.class);
                    if (cached != null) {
                        // Restore text to UI
                        if (cached.getCouponCode() != null) {
                            etCouponCode.setText(cached.getCouponCode());
                        }
                        // The restored coupon is pushed into paymentState and summaryState is set
                        // to the failed status, both after their callbacks were registered above.
                        viewModel.paymentState.j(cached);
                        viewModel.summaryState.j(LocationStatus.failed());
                        SavedStateHandle savedState = viewModel.savedState;
                        // The saved-state key follows the restored coupon: set when it has a code,
                        // removed otherwise, so no stale code from earlier survives.
                        if (cached.getCouponCode() != null) {
                            savedState.set("checkout_coupon_code", cached.getCouponCode());
                        } else {
                            // No code: drop the key from the saved state
                            savedState.remove("checkout_coupon_code");
                        }
                    }
                } catch (Exception e) {
                    Log.e("CheckoutActivity", "Failed to restore applied coupon", e);
                }
            }

            if (useDiamonds) {
                switchDiamonds.setChecked(true);
            }
            // A saved empty note is still written back; only a missing key skips it.
            String savedNote = savedInstanceState.getString("state_note");
            if (savedNote != null) {
                if (etNote != null) etNote.setText(savedNote);
            }
            // ── Restore payment method selection ──────────────
            String savedPayMethod = savedInstanceState.getString("state_selected_payment_method", "online");
            // Any saved value other than "cod" or "wallet", including the default, restores as
            // "online". The radio buttons are not checked here.
            if ("cod".equals(savedPayMethod)) {
                paymentMethod = "cod";
            } else if ("wallet".equals(savedPayMethod)) {
                paymentMethod = "wallet";
            } else {
                paymentMethod = "online";
            }
        }

        // ── Back handling + Data Load ─────────────────────────────────────────
        n().a(this,
                new BackPressCallback(this, 2));

        // Address and checkout loads each start only when their in-flight flag is free, so calling
        // them again on recreation does not double a running request.
        loadAddresses();
        submitCheckout();

        // COD eligibility and wallet balance load last and, when offline, return silently instead
        // of showing the error screen.
        loadCodEligibility();

        loadWalletBalance();
    }

    /**
     * Starts the COD eligibility request unless one is already running.
     */
    private void loadCodEligibility() {
        // With no network it returns without any message; the screen keeps whatever COD state it
        // already has.
        if (!GeneralUtils.isNetworkAvailable(this)) return;

        CheckoutViewModel checkoutViewModel = viewModel;
        // Same pattern as loadAddresses: the flag keeps a second request from starting while one
        // is pending.
        if (checkoutViewModel.codEligibilityInFlight.compareAndSet(false, true)) {
            checkoutViewModel.codEligibilityState.j(LocationStatus.loading());
            // Selector 0 routes the response to the COD-eligibility handling inside OrderCallback.
            OrderCallback callback = new OrderCallback(checkoutViewModel, 0);
            com.shop.pelmetix.repository.BaseRepository requests = checkoutViewModel.repository.requestQueue;
            requests.execute(((ApiService) requests.api).getCodEligibility(), callback);
        }
    }

    /**
     * Loads the user's wallet balance; the result is handled by an observer.
     * On failure the wallet option stays hidden and checkout continues.
     */
    private void loadWalletBalance() {
        if (!GeneralUtils.isNetworkAvailable(this)) {
            return;
        }
        // Everything, including looking up the wallet view model, is inside the try, so any
        // failure is logged and the wallet option stays hidden.
        try {
            b0_2 walletStore = m();
            Y_2 walletFactory = i();
            j0.c_2 walletExtras = j();
            // Built by hand instead of through the helper used for the other two view models; the
            // lookup key has the same form.
            s4.g_2.e(walletFactory, "factory");
            W0.g_2 walletProvider = new W0.g_2(walletStore, walletFactory, walletExtras);
            s4.d_2 walletClass = s4.k_2.a(WalletViewModel.class);
            String walletClassName = walletClass.b();
            if (walletClassName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            WalletViewModel walletViewModel = (WalletViewModel) walletProvider.b(walletClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(walletClassName));
            // The load starts before the callback is registered; the callback uses selector 3.
            walletViewModel.loadWallet();
            walletViewModel.walletState.e(this, new CheckoutCallback(this, 3));
        } catch (Exception e) {
            // Logged at warning level only; nothing is shown to the user.
            android.util.Log.w("CheckoutActivity",
                    "loadWalletBalance failed: " + e.getMessage());
        }
    }

    /**
     * Saves the UI state that the views and the ViewModel don't keep across recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each key here is read back in onCreate under the same name; renaming one side alone
        // would silently lose that value on recreation.
        outState.putInt("state_selected_address_id", selectedAddressId);
        outState.putBoolean("state_use_diamonds", useDiamonds);
        outState.putInt("state_cart_id", cartId);
        outState.putBoolean("state_is_group_mode", groupMode);
        // Written only when non-null; on restore a missing key leaves the intent's list in place.
        if (cartIds != null) outState.putIntegerArrayList("state_cart_ids", cartIds);

        // Write the applied coupon to the Bundle
        if (appliedCoupon != null) {
            // The coupon goes in as Gson JSON; if serialization fails the key is left out and
            // onCreate skips coupon restore.
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                outState.putString("state_applied_coupon_json", gson.toJson(appliedCoupon));
            } catch (Exception e) {
                Log.e("CheckoutActivity", "Failed to serialize applied coupon", e);
            }
        }

        // Save note
        if (etNote != null && etNote.getText() != null) {
            // The note is saved as plain text whenever the field exists, including when empty.
            outState.putString("state_note", etNote.getText().toString());
        }

        // Save payment method so it survives recreation
        outState.putString("state_selected_payment_method", paymentMethod);
    }
}
