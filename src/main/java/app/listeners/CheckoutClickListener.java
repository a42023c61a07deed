/*
 * Turns clicks on the checkout screen into actions chosen by a fixed index given at construction:
 * opening the address picker, validating or removing a coupon, placing an order, leaving, or
 * opening the invitation screen. Each branch reads and writes fields of the checkout activity and
 * its view model. The listener keeps no state beyond the index and the activity. Coupon checks and
 * order placement both go to the view model's repository request queue with a callback. Each is
 * gated by an atomic in-flight flag, so taps made while that flag is still set enqueue nothing.
 */
package app.listeners;

import app.res.StringResources;

import com.shop.pelmetix.activities.CheckoutActivity;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.LocationStatus;

/**
 * Click handler for the checkout screen.
 *
 * The action index selects what a click does:
 *  - 0: open the address picker
 *  - 1: validate the entered coupon
 *  - 2: remove the applied coupon
 *  - 3: place the order
 *  - 4: go back
 *  - otherwise: open the invitation screen
 */
public final class CheckoutClickListener implements android.view.View.OnClickListener {

    /**
     * Chosen at construction and selects the branch in onClick; any value outside 0 to 4 falls
     * through to the invitation screen.
     */
    public final int actionId;
    /**
     * Every branch reads and writes this activity's views, fields and view model; the listener
     * holds a strong reference to it for its own lifetime.
     */
    public final CheckoutActivity activity;

    /**
     * @param a the target activity instance
     * @param id action discriminator
     */
    public CheckoutClickListener(CheckoutActivity a, int id) {
        this.actionId = id;
        this.activity = a;
    }

    @Override
    public final void onClick(android.view.View view) {
        final CheckoutActivity a = this.activity;
        switch (actionId) {
            case 0: {
                android.content.Intent di = new android.content.Intent(a, com.shop.pelmetix.activities.AddressActivity.class);
                // Sends select_mode set to true to the address screen; whatever it returns is
                // handled through the activity's launcher, not by this listener.
                di.putExtra("select_mode", true);
                a.addressPickerLauncher.B(di);
                FcmHelper.overrideSlideInRight(a);
                break;
            }
            case 1: {
                // A coupon check needs a loaded cart; without one only a toast is shown and the
                // coupon error view is left as it was.
                if (a.cart == null) {
                    android.widget.Toast.makeText(a, a.getString(StringResources.error_load_cart_first), android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    // Null text yields an empty code, so both null and whitespace-only input reach
                    // the required-code error below.
                    String code = a.etCouponCode.getText() != null ? a.etCouponCode.getText().toString().trim() : "";
                    if (code.isEmpty()) {
                        a.tvCouponError.setText(a.getString(StringResources.error_coupon_code_required));
                        a.tvCouponError.setVisibility(android.view.View.VISIBLE);
                    } else if (!com.shop.pelmetix.utils.GeneralUtils.isNetworkAvailable(a)) {
                        a.tvCouponError.setText(a.getString(StringResources.error_no_internet));
                        a.tvCouponError.setVisibility(android.view.View.VISIBLE);
                    } else {
                        app.viewmodel.CheckoutViewModel vm = a.viewModel;
                        // The amount sent is the sum of the subtotals of every cart in the view
                        // model's group list, e.g. subtotals 120000 and 80000 give 200000; a null
                        // list leaves it at 0.
                        java.util.List<com.shop.pelmetix.models.Cart> carts = (java.util.List<com.shop.pelmetix.models.Cart>) vm.groupState.d();
                        int sub = 0;
                        // In group mode sId is 0, so the loop never matches and no store id is
                        // sent; in single-cart mode the matching cart's store id is attached, and
                        // it stays null if no cart has that id.
                        int sId = a.groupMode ? 0 : a.cartId;
                        Integer sid = null;
                        if (carts != null) {
                            for (com.shop.pelmetix.models.Cart cc : carts) {
                                sub += cc.getSubtotal();
                                if (sId > 0 && cc.getId() == sId) {
                                    sid = cc.getStoreId();
                                }
                            }
                        }
                        com.shop.pelmetix.models.ValidateCouponBody req = new com.shop.pelmetix.models.ValidateCouponBody(code, sub, sid);
                        // Only the tap that flips couponInFlight from false to true sends a
                        // request; taps while it is still set do nothing and show no message.
                        if (vm.couponInFlight.compareAndSet(false, true)) {
                            vm.summaryState.j(com.shop.pelmetix.utils.LocationStatus.empty());
                            app.responses.TaskDispatcher cb = new app.responses.TaskDispatcher(13, vm, code);
                            com.shop.pelmetix.repository.BaseRepository repo = vm.repository.requestQueue;
                            repo.enqueueCall(((app.api.ApiService) repo.primary).validateCoupon(req), cb);
                        }
                    }
                }
                break;
            }
            case 2: {
                app.viewmodel.CheckoutViewModel vm = a.viewModel;
                // Removing a coupon clears the payment state, marks the summary as failed and
                // drops the saved code, so the code is not in saved state when the activity is
                // recreated.
                vm.paymentState.j(null);
                vm.summaryState.j(LocationStatus.failed());
                androidx.lifecycle.SavedStateHandle ss = vm.savedState;
                ss.remove("checkout_coupon_code");
                a.etCouponCode.setText("");
                a.tvCouponError.setVisibility(android.view.View.GONE);
                android.widget.Toast.makeText(a, a.getString(StringResources.toast_coupon_removed), android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                // A selectedAddressId of -1 means no delivery address was picked, and that blocks
                // ordering before any network check.
                if (a.selectedAddressId == -1) {
                    android.widget.Toast.makeText(a, a.getString(StringResources.error_select_delivery_address), android.widget.Toast.LENGTH_SHORT).show();
                } else if (!com.shop.pelmetix.utils.GeneralUtils.isNetworkAvailable(a)) {
                    android.widget.Toast.makeText(a, StringResources.error_no_internet, android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    // Client-side guard: reject wallet payment if balance < payableTotal
                    // اعتبارسنجی سمت کلاینت: رد پرداخت از کیف پول در صورت عدم کفایت موجودی
                    if ("wallet".equals(a.paymentMethod)
                            && a.walletBalance >= 0
                            && a.walletBalance < a.payableTotal) {
                        // A negative balance fails the >= 0 test, so the guard is skipped and
                        // ordering continues; a balance of 50000 against a payable total of 80000
                        // shows this toast.
                        long bal = a.walletBalance;
                        android.widget.Toast.makeText(a,
                                "موجودی کیف پول برای این خرید کافی نیست (" + com.shop.pelmetix.utils.FormatUtils.formatter.format(bal) + " تومان)",
                                android.widget.Toast.LENGTH_LONG).show();
                        // This break leaves the whole switch, so setPlacingOrder is not called and
                        // no request is sent.
                        break;
                    }
                    // Runs before the in-flight check, so it happens on every tap that passes the
                    // address, network and wallet checks.
                    a.setPlacingOrder(true);
                    // Group mode orders every cart in cartIds with one request; otherwise a single
                    // cart is ordered, and only that path adds delivery date and slot.
                    if (a.groupMode) {
                        final String note = a.etNote.getText() != null ? a.etNote.getText().toString().trim() : "";
                        // Only a non-empty code from the applied coupon is sent; the coupon text
                        // field is not read here.
                        final String couponCode = (a.appliedCoupon != null && a.appliedCoupon.getCouponCode() != null && !a.appliedCoupon.getCouponCode().isEmpty())
                                ? a.appliedCoupon.getCouponCode() : null;
                        final app.viewmodel.CheckoutViewModel vm = a.viewModel;
                        final java.util.ArrayList<Integer> cIds = a.cartIds;
                        final int aId = a.selectedAddressId;
                        final boolean useDia = a.useDiamonds;
                        final String pm = a.paymentMethod;
                        if (vm.orderInFlight.compareAndSet(false, true)) {
                            // When the switch is on, the view model's whole userDiamonds count is
                            // sent; when it is off, the value is 0.
                            final int diasVal = useDia ? vm.userDiamonds : 0;
                            com.shop.pelmetix.models.OrderGroupRequest req = new com.shop.pelmetix.models.OrderGroupRequest(cIds, aId, diasVal, note != null ? note : "");
                            if (couponCode != null && !couponCode.isEmpty()) {
                                req.setCouponCode(couponCode);
                            }
                            // The payment method is passed only for the values online, cod and
                            // wallet; any other value is left off the request.
                            if (pm != null && !pm.isEmpty()
                                    && ("online".equals(pm) || "cod".equals(pm) || "wallet".equals(pm))) {
                                req.setPaymentMethod(pm);
                            }
                            app.viewmodel.OrderCallback cb = new app.viewmodel.OrderCallback(vm, 2);
                            com.shop.pelmetix.repository.BaseRepository repo = vm.repository.requestQueue;
                            repo.enqueueCall(((app.api.ApiService) repo.primary).createOrderGroup(req), cb);
                        }
                    } else {
                        final String note = a.etNote.getText() != null ? a.etNote.getText().toString().trim() : "";
                        final String couponCode = (a.appliedCoupon != null && a.appliedCoupon.getCouponCode() != null && !a.appliedCoupon.getCouponCode().isEmpty())
                                ? a.appliedCoupon.getCouponCode() : null;
                        final String selectedDate = a.selectedDate;
                        final String slot = a.deliveryTimeSlot;
                        final boolean isExpress = "express".equals(slot);

                        final app.viewmodel.CheckoutViewModel vm = a.viewModel;
                        final int cId = a.cartId;
                        final int aId = a.selectedAddressId;
                        final boolean useDia = a.useDiamonds;
                        final String pm = a.paymentMethod;
                        if (vm.orderInFlight.compareAndSet(false, true)) {
                            // Optional keys are added only when they have a value, so a plain
                            // order's map holds just cart_id, address_id and note.
                            java.util.HashMap<String, Object> orderBody = new java.util.HashMap<>();
                            orderBody.put("cart_id", cId);
                            orderBody.put("address_id", aId);
                            orderBody.put("note", note != null ? note : "");
                            // Unlike the group request, diamonds are left out entirely when unused
                            // rather than sent as 0.
                            if (useDia) {
                                orderBody.put("diamonds", vm.userDiamonds);
                            }
                            if (couponCode != null && !couponCode.isEmpty()) {
                                orderBody.put("coupon_code", couponCode);
                            }
                            if (pm != null && !pm.isEmpty()
                                    && ("online".equals(pm) || "cod".equals(pm) || "wallet".equals(pm))) {
                                orderBody.put("payment_method", pm);
                            }
                            if (selectedDate != null && !selectedDate.isEmpty()) {
                                orderBody.put("delivery_date", selectedDate);
                            }
                            if (slot != null && !slot.isEmpty()) {
                                orderBody.put("delivery_time_slot", slot);
                            }
                            // is_express is present only for the express slot and is never sent as
                            // false.
                            if (isExpress) {
                                orderBody.put("is_express", Boolean.TRUE);
                            }

                            app.viewmodel.OrderCallback cb = new app.viewmodel.OrderCallback(vm, 3);
                            com.shop.pelmetix.repository.BaseRepository repo = vm.repository.requestQueue;
                            repo.enqueueCall(((app.api.ApiService) repo.primary).createOrder(orderBody), cb);
                        }
                    }
                }
                break;
            }
            case 4: {
                // Back applies the left-slide transition and closes the screen without touching
                // any pending request.
                FcmHelper.overrideSlideInLeft(a);
                a.finish();
                break;
            }
            default: {
                // Any index other than 0 to 4 lands here, and no transition override is applied.
                a.startActivity(new android.content.Intent(a, com.shop.pelmetix.activities.InvitationActivity.class));
                break;
            }
        }
    }
}
