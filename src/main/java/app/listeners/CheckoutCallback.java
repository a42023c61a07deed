/*
 * Routes each LiveData update and the address-picker activity result for CheckoutActivity through
 * one class. The int kind fixed at construction says which stream an instance handles. onChanged
 * casts the incoming value by kind and writes straight into the activity's public fields and
 * views: quota activation, address and cart loading states, the applied coupon, order creation,
 * wallet balance, coupon validation state, cart contents, COD eligibility and the address list.
 * Many branches end by calling back into the activity (updateTotals, updateWalletUi,
 * updateSpecialOfferCard, submitCheckout, onOrderPlaced), so the fields must be written before
 * those calls. onActivityResult stores a newly picked address id, which the kind 4 branch prefers
 * when that id appears in its list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.q_2;
import com.shop.pelmetix.activities.CheckoutActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CodEligibilityData;
import com.shop.pelmetix.models.CouponValidationResponse;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.OrderGroupResponse;
import com.shop.pelmetix.models.UserWallet;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.OperationResult;
import app.adapter.MultiTypeAdapter;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringResources;
import app.viewmodel.OrderResult;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.shop.pelmetix.utils.LocationStatus;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class CheckoutCallback implements Observer, ActivityResultCallback {
    /**
     * Activity whose public fields and views every branch reads and writes.
     */
    public final CheckoutActivity activity;
    /**
     * Selects the branch of onChanged: values 1 to 9 each have their own case, and any other
     * value, such as 0, falls to the default COD eligibility branch. onActivityResult ignores it.
     */
    public final int kind;

    public CheckoutCallback(CheckoutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Acts only when the result code is -1 (Activity.RESULT_OK) and data is present. A missing
     * extra yields -1, and any id of 0 or below is ignored, so the current selection stays. A
     * valid id replaces selectedAddressId before loadAddresses runs.
     */
    @Override // activityresult.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        CheckoutActivity checkoutActivity = this.activity;
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            int addressId = activityResult.getData().getIntExtra("selected_address_id", -1);
            if (addressId > 0) {
                checkoutActivity.selectedAddressId = addressId;
                checkoutActivity.loadAddresses();
            }
        }
    }

    /**
     * The value is cast by kind without a type check, so an instance must only observe the stream
     * matching its kind, or a ClassCastException follows. Null values are ignored by every kind
     * except two: 8 treats null as no coupon, and 4 treats null as an empty list.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean noPaymentNeeded;
        CheckoutActivity checkoutActivity = this.activity;
        switch (this.kind) {
            case 1:
                LocationStatus quotaStatus = (LocationStatus) obj;
                if (quotaStatus != null) {
                    if (quotaStatus.isSuccess()) {
                        // A successful quota activation shows a fixed message and goes straight on
                        // to submitCheckout; a loading state fails both checks and does nothing.
                        Toast.makeText(checkoutActivity, "سهمیه خرید دولتی فعال شد — قیمت دولتی روی سفارش اعمال شد", Toast.LENGTH_LONG).show();
                        checkoutActivity.submitCheckout();
                    } else if (quotaStatus.isError()) {
                        // The error text is read from couponViewModel.selectedState, with a fixed
                        // fallback message when that yields null.
                        String quotaError = (String) checkoutActivity.couponViewModel.selectedState.d();
                        if (quotaError == null) {
                            quotaError = "خطا در فعال\u200cسازی سهمیه خرید دولتی";
                        }
                        Toast.makeText(checkoutActivity, quotaError, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            case 5:
                LocationStatus addressStatus = (LocationStatus) obj;
                if (addressStatus != null) {
                    // Any non-loading state hides the address spinner, but only an error that
                    // carries a message shows a toast; an error without a message shows nothing.
                    if (!addressStatus.isLoading()) {
                        checkoutActivity.progressBarAddress.setVisibility(View.GONE);
                        if (addressStatus.isError() && addressStatus.message != null) {
                            Toast.makeText(checkoutActivity, addressStatus.message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        return;
                    }
                    checkoutActivity.progressBarAddress.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 7:
                LocationStatus loadStatus = (LocationStatus) obj;
                if (loadStatus != null) {
                    // Loading shows the main spinner and hides the error layout, so an earlier
                    // error is cleared. When loading ends, only an error shows text, using the
                    // status message or else the error_load_cart string.
                    if (loadStatus.isLoading()) {
                        checkoutActivity.progressBar.setVisibility(View.VISIBLE);
                        checkoutActivity.layoutError.setVisibility(View.GONE);
                        return;
                    }
                    checkoutActivity.progressBar.setVisibility(View.GONE);
                    if (loadStatus.isError()) {
                        String loadError = loadStatus.message;
                        if (loadError != null) {
                            checkoutActivity.showError(loadError);
                        } else {
                            checkoutActivity.showError(checkoutActivity.getString(StringResources.error_load_cart));
                        }
                    }
                    return;
                }
                return;
            case 8:
                CouponValidationResponse couponValidationResponse = (CouponValidationResponse) obj;
                // The response is stored even when null, so a cleared coupon also clears
                // appliedCoupon before updateTotals recomputes.
                checkoutActivity.appliedCoupon = couponValidationResponse;
                if (couponValidationResponse != null) {
                    checkoutActivity.tvCouponError.setVisibility(View.GONE);
                    // A null coupon code is passed as an empty string into the code_label format
                    // rather than skipped.
                    checkoutActivity.tvCouponCodeApplied.setText(checkoutActivity.getString(StringResources.code_label, couponValidationResponse.getCouponCode() != null ? couponValidationResponse.getCouponCode() : ""));
                    // The description row appears only for a non-null, non-empty description;
                    // otherwise it is hidden so text from a previous coupon does not stay on
                    // screen.
                    if (couponValidationResponse.getDescription() != null && !couponValidationResponse.getDescription().isEmpty()) {
                        checkoutActivity.tvCouponDescription.setText(couponValidationResponse.getDescription());
                        checkoutActivity.tvCouponDescription.setVisibility(View.VISIBLE);
                    } else {
                        checkoutActivity.tvCouponDescription.setVisibility(View.GONE);
                    }
                    checkoutActivity.tvCouponDiscount.setText(FormatUtils.formatDiscount(couponValidationResponse.getDiscountAmount()));
                    checkoutActivity.layoutCouponApplied.setVisibility(View.VISIBLE);
                } else {
                    checkoutActivity.layoutCouponApplied.setVisibility(View.GONE);
                }
                // Runs for both the applied and the cleared case, so the totals follow the current
                // appliedCoupon either way.
                checkoutActivity.updateTotals();
                return;
            case 2:
                OperationResult orderOperation = (OperationResult) obj;
                if (orderOperation != null) {
                    // Success also requires non-null data; a success with null data takes the
                    // failure path below and shows the fallback error.
                    if (orderOperation.isSuccess() && orderOperation.data != null) {
                        checkoutActivity.setPlacingOrder(false);
                        OrderResult orderResult = (OrderResult) orderOperation.data;
                        // The order now exists, so the cart count is reset to 0 before deciding
                        // whether a payment screen is needed.
                        AppStateHolder.getInstance(checkoutActivity).setCartCount(0);
                        // paymentMethod is compared with the exact strings "wallet" and "cod"; any
                        // other value, including "online" or null, counts as needing online
                        // payment.
                        boolean payWithWallet = "wallet".equals(checkoutActivity.paymentMethod);
                        boolean payOnDelivery = "cod".equals(checkoutActivity.paymentMethod);
                        OrderGroupResponse orderGroupResponse = orderResult.orderGroup;
                        if (orderGroupResponse != null) {
                            // No payment screen when paying from the wallet or on delivery, or when
                            // the server already marks the group paid.
                            if (!payWithWallet && !payOnDelivery && !orderGroupResponse.isPaid()) {
                                noPaymentNeeded = false;
                            } else {
                                noPaymentNeeded = true;
                            }
                            // When no payment is needed, onOrderPlaced gets the group's orders, or
                            // an empty list when the server sent none, so it receives a non-null
                            // list in both cases.
                            if (noPaymentNeeded && orderGroupResponse.getOrders() != null && !orderGroupResponse.getOrders().isEmpty()) {
                                checkoutActivity.onOrderPlaced(orderGroupResponse.getOrders(), payWithWallet);
                                return;
                            } else if (noPaymentNeeded) {
                                checkoutActivity.onOrderPlaced(Collections.emptyList(), payWithWallet);
                                return;
                            } else {
                                // Online payment of a group: the payment screen gets the group id,
                                // the group total and the number of orders (0 when the list is
                                // null). This activity then finishes behind a slide-in-right
                                // transition.
                                Intent intent = new Intent(checkoutActivity, PaymentActivity.class);
                                intent.putExtra("order_group_id", orderGroupResponse.getGroupId());
                                intent.putExtra("amount_toman", orderGroupResponse.getTotal());
                                intent.putExtra("group_order_count", orderGroupResponse.getOrders() != null ? orderGroupResponse.getOrders().size() : 0);
                                // Since this activity finishes, any result from the payment
                                // screen goes to whoever started checkout.
                                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                checkoutActivity.startActivity(intent);
                                FcmHelper.overrideSlideInRight(checkoutActivity);
                                checkoutActivity.finish();
                                return;
                            }
                        } else {
                            // Without a group, the result carries a single order, which follows
                            // the same wallet, COD or already-paid rule as the group case.
                            Order order = orderResult.order;
                            if (!payWithWallet && !payOnDelivery && (order == null || !order.isPaid())) {
                                Intent intent = new Intent(checkoutActivity, PaymentActivity.class);
                                intent.putExtra("order_id", order.getId());
                                intent.putExtra("amount_toman", order.getTotal());
                                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                checkoutActivity.startActivity(intent);
                                FcmHelper.overrideSlideInRight(checkoutActivity);
                                checkoutActivity.finish();
                                return;
                            }
                            // Wallet, COD or already-paid single orders skip payment and are
                            // passed on as a one-element list.
                            checkoutActivity.onOrderPlaced(Collections.singletonList(order), payWithWallet);
                            return;
                        }
                    }
                    // Failure path: the placing-order flag is cleared here as on success. The
                    // server message is shown, or the error_order_create string when there is
                    // none.
                    checkoutActivity.setPlacingOrder(false);
                    String orderError = orderOperation.message;
                    if (orderError == null) {
                        orderError = checkoutActivity.getString(StringResources.error_order_create);
                    }
                    Toast.makeText(checkoutActivity, orderError, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            case 3:
                UserWallet userWallet = (UserWallet) obj;
                if (userWallet != null) {
                    // The balance is stored before updateWalletUi so that the refresh reads the
                    // new value.
                    checkoutActivity.walletBalance = userWallet.getBalance();
                    checkoutActivity.updateWalletUi();
                    return;
                }
                return;
            case 9:
                LocationStatus couponStatus = (LocationStatus) obj;
                if (couponStatus == null) {
                    return;
                }
                // While validating, any old error is hidden and the apply button is disabled until
                // a non-loading state arrives.
                if (couponStatus.isLoading()) {
                    checkoutActivity.tvCouponError.setVisibility(View.GONE);
                    checkoutActivity.progressBarCoupon.setVisibility(View.VISIBLE);
                    checkoutActivity.btnApplyCoupon.setEnabled(false);
                    return;
                }
                checkoutActivity.progressBarCoupon.setVisibility(View.GONE);
                checkoutActivity.btnApplyCoupon.setEnabled(true);
                // Errors show the status message or else the error_invalid_coupon string; on
                // success the error stays hidden from the loading step.
                if (couponStatus.isError()) {
                    String couponError = couponStatus.message;
                    if (couponError == null) {
                        couponError = checkoutActivity.getString(StringResources.error_invalid_coupon);
                    }
                    checkoutActivity.tvCouponError.setText(couponError);
                    checkoutActivity.tvCouponError.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 6:
                List cartList = (List) obj;
                // A null or empty list leaves the current cart and views unchanged.
                if (cartList != null && !cartList.isEmpty()) {
                    // Group mode replaces carts with the new list. Its first cart supplies the
                    // header logo, while the title shows the cart count through
                    // checkout_all_stores.
                    if (checkoutActivity.groupMode) {
                        checkoutActivity.carts.clear();
                        checkoutActivity.carts.addAll(cartList);
                        checkoutActivity.cart = (Cart) checkoutActivity.carts.get(0);
                        checkoutActivity.tvStoreName.setText(checkoutActivity.getString(StringResources.checkout_all_stores, Integer.valueOf(checkoutActivity.carts.size())));
                        // The logo load runs only when the first cart has a non-empty logo string;
                        // otherwise imgStoreLogo keeps what it already shows.
                        if (checkoutActivity.cart != null && checkoutActivity.cart.getStoreLogo() != null && !checkoutActivity.cart.getStoreLogo().isEmpty()) {
                            ((q_2) ((q_2) ((q_2) com.bumptech.glide.c_2.b(checkoutActivity).c(checkoutActivity).u(checkoutActivity.cart.getStoreLogo()).s(160, 160)).e()).t(DrawableRes.bg_avatar_circle)).O(checkoutActivity.imgStoreLogo);
                        }
                        // Items, subtotals and delivery fees are summed across carts. For example,
                        // subtotals 100000 and 50000 with fees 0 and 20000 give a subtotal of
                        // 150000, a delivery of 20000 and a total of 170000.
                        ArrayList allItems = new ArrayList();
                        Iterator<Cart> cartIterator = checkoutActivity.carts.iterator();
                        int deliveryTotal = 0;
                        int subtotal = 0;
                        while (cartIterator.hasNext()) {
                            Cart groupCart = cartIterator.next();
                            if (groupCart.getItems() != null) {
                                allItems.addAll(groupCart.getItems());
                            }
                            subtotal += groupCart.getSubtotal();
                            deliveryTotal += groupCart.getDeliveryFee();
                        }
                        checkoutActivity.recyclerCartItems.setAdapter(new MultiTypeAdapter(allItems));
                        checkoutActivity.tvSubtotal.setText(FormatUtils.formatPrice(subtotal));
                        // The free_delivery string is shown only when the summed fee is 0.
                        checkoutActivity.tvDeliveryFee.setText(deliveryTotal == 0 ? checkoutActivity.getString(StringResources.free_delivery) : FormatUtils.formatPrice(deliveryTotal));
                        checkoutActivity.tvTotal.setText(FormatUtils.formatPrice(subtotal + deliveryTotal));
                        // The diamonds switch is hidden in both modes, and updateTotals and
                        // updateSpecialOfferCard then run after the raw values are written.
                        checkoutActivity.switchDiamonds.setVisibility(View.GONE);
                        checkoutActivity.updateTotals();
                        checkoutActivity.updateSpecialOfferCard();
                        return;
                    }
                    // Single-store mode uses only the first cart in the list; any further carts
                    // are ignored and the carts list is left as it was.
                    Cart cart = (Cart) cartList.get(0);
                    checkoutActivity.cart = cart;
                    checkoutActivity.tvStoreName.setText(cart.getStoreName());
                    if (checkoutActivity.cart.getStoreLogo() != null && !checkoutActivity.cart.getStoreLogo().isEmpty()) {
                        ((q_2) ((q_2) ((q_2) com.bumptech.glide.c_2.b(checkoutActivity).c(checkoutActivity).u(checkoutActivity.cart.getStoreLogo()).s(160, 160)).e()).t(DrawableRes.bg_avatar_circle)).O(checkoutActivity.imgStoreLogo);
                    }
                    checkoutActivity.recyclerCartItems.setAdapter(new MultiTypeAdapter(checkoutActivity.cart.getItems()));
                    checkoutActivity.tvSubtotal.setText(FormatUtils.formatPrice(checkoutActivity.cart.getSubtotal()));
                    TextView deliveryFeeView = checkoutActivity.tvDeliveryFee;
                    int deliveryFee = checkoutActivity.cart.getDeliveryFee();
                    // Here a zero fee shows a fixed literal instead of the free_delivery string,
                    // and the total comes from cart.getTotal() instead of a sum.
                    deliveryFeeView.setText(deliveryFee == 0 ? "رایگان" : FormatUtils.formatPrice(deliveryFee));
                    checkoutActivity.tvTotal.setText(FormatUtils.formatPrice(checkoutActivity.cart.getTotal()));
                    checkoutActivity.switchDiamonds.setVisibility(View.GONE);
                    checkoutActivity.updateTotals();
                    checkoutActivity.updateSpecialOfferCard();
                    return;
                }
                return;
            default:
                // Handles COD eligibility for every kind not listed above; nothing changes when
                // cvPaymentMethod is null.
                CodEligibilityData codEligibilityData = (CodEligibilityData) obj;
                if (codEligibilityData != null) {
                    if (checkoutActivity.cvPaymentMethod != null) {
                        if (codEligibilityData.isEligible()) {
                            checkoutActivity.cvPaymentMethod.setVisibility(View.VISIBLE);
                            View codOption = checkoutActivity.rbPayCod;
                            if (codOption != null) {
                                codOption.setVisibility(View.VISIBLE);
                            }
                            View codDescription = checkoutActivity.tvCodDesc;
                            if (codDescription != null) {
                                codDescription.setVisibility(View.VISIBLE);
                            }
                            CompoundButton codButton = checkoutActivity.rbPayCod;
                            // When eligible, COD stays selected only if it is already the method
                            // and its button exists. Otherwise online is checked and paymentMethod
                            // becomes "online", but only when rbPayOnline exists.
                            if (codButton != null && "cod".equals(checkoutActivity.paymentMethod)) {
                                codButton.setChecked(true);
                            } else {
                                CompoundButton onlineButton = checkoutActivity.rbPayOnline;
                                if (onlineButton != null) {
                                    onlineButton.setChecked(true);
                                    checkoutActivity.paymentMethod = "online";
                                }
                            }
                        } else {
                            // When not eligible, the whole payment card is hidden and
                            // paymentMethod is forced to "online" even if rbPayOnline is missing,
                            // so an earlier "cod" choice does not remain.
                            View codOption = checkoutActivity.rbPayCod;
                            if (codOption != null) {
                                codOption.setVisibility(View.GONE);
                            }
                            View codDescription = checkoutActivity.tvCodDesc;
                            if (codDescription != null) {
                                codDescription.setVisibility(View.GONE);
                            }
                            checkoutActivity.cvPaymentMethod.setVisibility(View.GONE);
                            checkoutActivity.paymentMethod = "online";
                            CompoundButton onlineButton = checkoutActivity.rbPayOnline;
                            if (onlineButton != null) {
                                onlineButton.setChecked(true);
                            }
                        }
                        // Reached only when cvPaymentMethod exists, after paymentMethod has been
                        // settled in either branch.
                        checkoutActivity.updateWalletUi();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // The address list is stored in pendingCarts; null becomes an empty list, so the
                // empty-state text below is shown.
                List<Address> addresses = (List) obj;
                if (addresses == null) {
                    addresses = new ArrayList<>();
                }
                checkoutActivity.pendingCarts = addresses;
                // Old views are removed first so that repeated updates do not stack address
                // blocks.
                checkoutActivity.radioGroupAddresses.removeAllViews();
                if (checkoutActivity.pendingCarts.isEmpty()) {
                    TextView emptyView = new TextView(checkoutActivity);
                    emptyView.setText(checkoutActivity.getString(StringResources.no_addresses_short));
                    emptyView.setTextColor(checkoutActivity.getColor(ColorRes.gray_500));
                    checkoutActivity.radioGroupAddresses.addView(emptyView);
                    return;
                }
                // The shown address is chosen in three passes: first the one whose id equals
                // selectedAddressId (skipped while that is -1), then the first marked default,
                // then the first in the list. For example, selectedAddressId 7 with ids 3 and 5,
                // where 5 is the default, picks 5.
                Address address;
                Iterator addressIterator = checkoutActivity.pendingCarts.iterator();
                while (true) {
                    if (!addressIterator.hasNext()) {
                        address = null;
                        break;
                    }
                    address = (Address) addressIterator.next();
                    if (address.getId() == checkoutActivity.selectedAddressId && checkoutActivity.selectedAddressId != -1) {
                        break;
                    }
                }
                if (address == null) {
                    Iterator defaultIterator = checkoutActivity.pendingCarts.iterator();
                    while (true) {
                        if (!defaultIterator.hasNext()) {
                            break;
                        }
                        Address candidate = (Address) defaultIterator.next();
                        if (candidate.isDefault()) {
                            address = candidate;
                            break;
                        }
                    }
                }
                if (address == null) {
                    address = (Address) checkoutActivity.pendingCarts.get(0);
                }
                // The chosen id is written back, so a fallback choice becomes the selection that
                // later updates start from.
                checkoutActivity.selectedAddressId = address.getId();
                // Only the chosen address is rendered, as a vertical block (orientation 1) with a
                // bold label (style 1), the address text capped at two lines and an optional
                // details line.
                LinearLayout linearLayout = new LinearLayout(checkoutActivity);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(0, 8, 0, 0);
                TextView titleView = new TextView(checkoutActivity);
                titleView.setText(address.getLabel());
                titleView.setTextColor(checkoutActivity.getColor(ColorRes.text_primary));
                titleView.setTextSize(14.0f);
                titleView.setTypeface(null, 1);
                linearLayout.addView(titleView);
                TextView addressLineView = new TextView(checkoutActivity);
                addressLineView.setText(address.getAddress());
                addressLineView.setTextColor(checkoutActivity.getColor(ColorRes.text_secondary));
                addressLineView.setTextSize(13.0f);
                addressLineView.setMaxLines(2);
                linearLayout.addView(addressLineView);
                // Details line: the recipient name, with " · " and the phone appended when the
                // phone is non-empty. The phone alone is shown when there is no name, and no line
                // is added when both are empty.
                if (address.getRecipientName() != null && !address.getRecipientName().isEmpty()) {
                    String details = address.getRecipientName();
                    if (address.getPhone() != null && !address.getPhone().isEmpty()) {
                        details = details + " · " + address.getPhone();
                    }
                    TextView detailView = new TextView(checkoutActivity);
                    detailView.setText(details);
                    detailView.setTextColor(checkoutActivity.getColor(ColorRes.text_secondary));
                    detailView.setTextSize(12.0f);
                    linearLayout.addView(detailView);
                } else if (address.getPhone() != null && !address.getPhone().isEmpty()) {
                    TextView detailView = new TextView(checkoutActivity);
                    detailView.setText(address.getPhone());
                    detailView.setTextColor(checkoutActivity.getColor(ColorRes.text_secondary));
                    detailView.setTextSize(12.0f);
                    linearLayout.addView(detailView);
                }
                checkoutActivity.radioGroupAddresses.addView(linearLayout);
                return;
        }
    }
}
