/*
 * Reacts to values from androidx lifecycle observation by updating a PaymentActivity's widgets,
 * fields and navigation. Each instance serves one stream, chosen by the kind passed to the
 * constructor. onChanged switches on that kind and casts the incoming value to the stream's type.
 * The branches read and write fields the activity owns, such as currentState, paymentId,
 * amountToman and the polling handler. Several branches return early unless currentState has a
 * given value, so late updates leave another screen alone. Kinds 0 to 6 have their own branches,
 * and any other kind falls into the default branch, which restores the cart.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import app.res.StringResources;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.models.CancelAndRestoreCartData;
import com.shop.pelmetix.models.PaymentRequestData;
import com.shop.pelmetix.models.PaymentStatusData;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import app.status.StatusMapper;

/**
 Observer for status callbacks on {@link PaymentActivity}.
 Handles payment status updates, gateway redirection, polling results, and error states.
 */
public final class PaymentStatusObserver implements Observer {
    /**
     * Selects the branch in onChanged and the type each value is cast to; if it doesn't match the
     * observed stream, the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * Owner of every field and method the branches touch; held for the observer's whole life.
     */
    public final PaymentActivity activity;

    public PaymentStatusObserver(PaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        // Every branch returns on a null value, so clearing a stream to null changes nothing on
        // screen.
        PaymentActivity a = activity;
        switch (kind) {
            case 0: {
                LocationStatus status = (LocationStatus) data;
                if (status == null) return;
                // A status arriving before the cancel button is bound is dropped, not queued.
                if (a.btnCancelPayment == null) return;
                
                // Mapped index 0 disables the button with a busy label, and 1 or 2 re-enable it;
                // any other index leaves the button as it is.
                switch (StatusMapper.toIndex(status.kind)) {
                    case 0:
                        a.btnCancelPayment.setEnabled(false);
                        a.btnCancelPayment.setText("در حال لغو...");
                        break;
                    case 1:
                    case 2:
                        a.btnCancelPayment.setEnabled(true);
                        a.btnCancelPayment.setText("لغو پرداخت");
                        break;
                }
                break;
            }
            case 1: {
                PaymentRequestData paymentData = (PaymentRequestData) data;
                if (paymentData == null) return;
                // Responses are acted on only while currentState is 2, so a reply that arrives
                // after the screen has moved on opens no browser.
                if (a.currentState != 2) return;
                
                // Both fields are overwritten even when the response carries nulls; the emptiness
                // check below decides what happens next.
                a.paymentId = paymentData.getPaymentId();
                a.paymentUrl = paymentData.getPaymentUrl();
                
                // The amount is filled from the response only when none is known yet. For example,
                // amountToman 0 with a response of 150000 becomes 150000, while an existing
                // non-zero amount is kept.
                if (a.amountToman == 0 && paymentData.getAmountToman() > 0) {
                    a.amountToman = paymentData.getAmountToman();
                }

                if (a.paymentUrl != null && !a.paymentUrl.isEmpty()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(a.paymentUrl));
                        // Opens the gateway page in its own task; if no app can handle the URI,
                        // startActivity throws and the catch below moves to state 5.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        a.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("PaymentActivity", "No browser available to open payment URL", e);
                        Toast.makeText(a, a.getString(StringResources.error_no_browser), Toast.LENGTH_LONG).show();
                        a.showState(5);
                    }
                } else {
                    Toast.makeText(a, a.getString(StringResources.error_payment_link_missing), Toast.LENGTH_SHORT).show();
                    a.showState(5);
                }
                break;
            }
            case 2: {
                LocationStatus status = (LocationStatus) data;
                if (status == null) return;
                // Only status kind 3 is handled here, and only while the activity is still in
                // state 2.
                if (status.kind != 3) return;
                if (a.currentState != 2) return;
                
                // With no network, state 7 is shown instead of the failure message, so
                // connectivity loss is reported separately from a rejected request.
                if (!GeneralUtils.isNetworkAvailable(a.viewModel.getApplication())) {
                    a.showState(7);
                } else {
                    // The status text is preferred over the resource fallback, and the same
                    // message goes to the toast and to tvFailureMsg.
                    String failMsg = status.text != null
                            ? status.text
                            : a.getString(StringResources.error_payment_request_failed);
                    Toast.makeText(a, failMsg, Toast.LENGTH_LONG).show();
                    a.showState(5);
                    if (a.tvFailureMsg != null) {
                        a.tvFailureMsg.setText(failMsg);
                    }
                }
                break;
            }
            case 3: {
                PaymentStatusData statusData = (PaymentStatusData) data;
                if (statusData == null) return;
                // The wallet flag and labels are set whenever the status says top-up, independent
                // of whether it is paid.
                if (statusData.isWalletTopup()) {
                    a.walletTopupFromStatus = true;
                    a.showSuccessLabels();
                }
                // The reference view is touched only for paid statuses; an empty or null reference
                // hides it instead of showing a blank code.
                if (statusData.isPaid() && a.tvSuccessRef != null) {
                    String ref = statusData.getGatewayRefId();
                    if (ref != null && !ref.isEmpty()) {
                        a.tvSuccessRef.setText(a.getString(StringResources.payment_ref_code_format, ref));
                        a.tvSuccessRef.setVisibility(View.VISIBLE);
                    } else {
                        a.tvSuccessRef.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 4: {
                LocationStatus status = (LocationStatus) data;
                if (status == null) return;
                
                // Polling results are handled by mapped index: 0 retries or stops, 1 is success, 2
                // is failure, and 3 is a failure marked as timeout.
                switch (StatusMapper.toIndex(status.kind)) {
                    case 0:
                        if (!GeneralUtils.isNetworkAvailable(a.viewModel.getApplication())) {
                            a.stopPolling();
                            a.showState(7);
                        } else {
                            // Removing before reposting keeps this path from queuing more than one
                            // pending poll; with no pollRunnable, no retry is scheduled.
                            if (a.pollRunnable != null) {
                                a.pollHandler.removeCallbacks(a.pollRunnable);
                                a.pollHandler.postDelayed(a.pollRunnable, 2000L);
                            }
                        }
                        break;
                    case 1:
                        a.stopPolling();
                        a.showState(4);
                        // On success the cart count is reset to 0 right after showing state 4.
                        AppStateHolder.getInstance(a).setCartCount(0);
                        break;
                    case 2:
                        a.failureFromTimeout = false;
                        a.stopPolling();
                        // The check on state 5 keeps repeated failure values from reapplying the
                        // state and message.
                        if (a.currentState != 5) {
                            a.showState(5);
                            if (a.tvFailureMsg != null) {
                                a.tvFailureMsg.setText(a.getString(StringResources.payment_failure_message));
                            }
                        }
                        break;
                    case 3:
                        a.stopPolling();
                        // failureFromTimeout is true only here and is cleared in the plain failure
                        // branch, so the activity can tell the two failure kinds apart.
                        a.failureFromTimeout = true;
                        a.showState(5);
                        if (a.tvFailureMsg != null) {
                            a.tvFailureMsg.setText(
                                    "پاسخی از درگاه بانکی دریافت نشد. اگر پرداخت را انجام داده\u200cاید "
                                            + "چند لحظه بعد دوباره بررسی کنید — وضعیت نهایی "
                                            + "از بانک می\u200cرسد. می\u200cتوانید دوباره تلاش کنید.");
                        }
                        break;
                }
                break;
            }
            case 5: {
                Integer attempts = (Integer) data;
                if (attempts == null) return;
                // Every count is stored, but the hint changes only in state 3 after more than 2
                // attempts: 3 updates it, 2 does not.
                a.pollAttempts = attempts;
                if (a.currentState == 3 && a.tvCheckHint != null && attempts > 2) {
                    a.tvCheckHint.setText(a.getString(StringResources.payment_check_attempt_format, attempts));
                }
                break;
            }
            case 6: {
                LocationStatus status = (LocationStatus) data;
                if (status == null) return;
                if (a.btnPayAtDoor == null) return;
                
                // Pay-at-door: index 0 locks the button, 1 restores it, shows a toast and leaves
                // via exitAfterPayment, and 2 restores it and shows the status text or a fixed
                // fallback.
                switch (StatusMapper.toIndex(status.kind)) {
                    case 0:
                        a.btnPayAtDoor.setEnabled(false);
                        a.btnPayAtDoor.setText("در حال ثبت...");
                        break;
                    case 1:
                        a.btnPayAtDoor.setEnabled(true);
                        a.btnPayAtDoor.setText("پرداخت در محل");
                        Toast.makeText(a,
                                "سفارش به\u200cعنوان پرداخت در محل ثبت شد",
                                Toast.LENGTH_LONG).show();
                        a.exitAfterPayment();
                        break;
                    case 2:
                        a.btnPayAtDoor.setEnabled(true);
                        a.btnPayAtDoor.setText("پرداخت در محل");
                        String doorErr = status.text != null
                                ? status.text : "خطا در ثبت پرداخت در محل";
                        Toast.makeText(a, doorErr, Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            }
            default: {
                LocationStatus status = (LocationStatus) data;
                if (status == null) return;
                if (a.btnBackToCart == null) return;
                
                // Cart restore: index 0 locks the button, 1 restores and leaves for the cart, and
                // 2 restores the button and shows the error text or a fixed fallback.
                switch (StatusMapper.toIndex(status.kind)) {
                    case 0:
                        a.btnBackToCart.setEnabled(false);
                        a.btnBackToCart.setText("در حال بازیابی...");
                        break;
                    case 1: {
                        a.btnBackToCart.setEnabled(true);
                        a.btnBackToCart.setText("بازگشت به سبد خرید");
                        CancelAndRestoreCartData restoreData =
                                (CancelAndRestoreCartData) a.viewModel.restoreData.getValue();
                        if (restoreData != null) {
                            AppStateHolder.getInstance(a).setCartCount(restoreData.getCartCount());
                        }
                        Toast.makeText(a,
                                "سفارش لغو شد و سبد خرید شما بازیابی شد",
                                Toast.LENGTH_LONG).show();
                        Intent cartIntent = new Intent(a, MainActivity.class);
                        cartIntent.putExtra("open_tab", "cart");
                        // CLEAR_TASK with NEW_TASK drops the existing back stack, so Back from the
                        // cart does not return to payment; finish also closes this activity.
                        cartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        a.startActivity(cartIntent);
                        FcmHelper.overrideFadeTransition(a);
                        a.finish();
                        break;
                    }
                    case 2:
                        a.btnBackToCart.setEnabled(true);
                        a.btnBackToCart.setText("بازگشت به سبد خرید");
                        String errMsg = status.text != null
                                ? status.text : "خطا در بازیابی سبد خرید";
                        Toast.makeText(a, errMsg, Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            }
        }
    }
}
