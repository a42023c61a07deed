/*
 * Applies the results of the payment screen's requests to PaymentViewModel: creating the payment
 * request, polling its status, cancelling, converting to cash on delivery, and cancelling while
 * restoring the cart. The terminal flag ties the branches together. The cancel and status branches
 * set it through setTerminal, which also persists it. Once it is set, further status results are
 * dropped and a repeated cancel only reports cancelState. The create branch saves the payment id
 * under the key that cancelPayment looks up.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.models.CancelAndRestoreCartData;
import com.shop.pelmetix.models.ConvertToCodData;
import com.shop.pelmetix.models.PaymentRequestData;
import com.shop.pelmetix.models.PaymentStatusData;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

public final class PaymentCallback implements ResultCallback {

    // 0 = cancel, 1 = convert to COD, 2 = cancel and restore cart, 3 = status poll, other = create request
    public final int action;
    public final PaymentViewModel viewModel;

    public PaymentCallback(PaymentViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(OperationResult result) {
        switch (action) {
            case 0:
                // A cancel result arriving after terminal is already set only reports cancelState
                // and leaves statusState alone.
                if (viewModel.terminal) {
                    viewModel.cancelState.j(LocationStatus.failed());
                    break;
                }

                // Terminal is set before the outcome is checked, so even a failed cancel request
                // stops later status results from being applied.
                viewModel.setTerminal(true);

                if (result.isSuccess()) {
                    viewModel.cancelState.j(LocationStatus.failed());
                } else {
                    // A network failure is logged as non-fatal and still reported as a cancel,
                    // using the server message or a fixed fallback text.
                    String msg = result.message;
                    Log.w("PaymentViewModel", "cancelPayment network error (non-fatal): " + msg);
                    viewModel.cancelState.j(LocationStatus.withText(msg != null ? msg : "پرداخت لغو شد"));
                }

                viewModel.statusState.j(LocationStatus.withText("پرداخت ناموفق بود"));
                break;
            case 1:
                if (result.isSuccess() && result.data != null) {
                    viewModel.codData.j((ConvertToCodData) result.data);
                    viewModel.codState.j(LocationStatus.failed());
                } else {
                    String msg = result.message != null ? result.message : "خطا در ثبت پرداخت در محل";
                    viewModel.codState.j(LocationStatus.withText(msg));
                    Log.e("PaymentViewModel", "convertToCod failed: " + msg);
                }
                break;
            case 2:
                if (result.isSuccess() && result.data != null) {
                    CancelAndRestoreCartData data = (CancelAndRestoreCartData) result.data;
                    viewModel.restoreData.j(data);
                    viewModel.restoreState.j(LocationStatus.failed());
                    // Saving the new cart count is guarded, so an exception there is only logged;
                    // restoreData and restoreState have already been set above.
                    try {
                        AppStateHolder.getInstance(viewModel.getApplication()).saveCartCount(data.getCartCount());
                    } catch (Exception e) {
                        Log.w("PaymentViewModel", "Failed to update CartState after restore: " + e.getMessage());
                    }
                } else {
                    String msg = result.message != null ? result.message : "خطا در بازیابی سبد خرید";
                    viewModel.restoreState.j(LocationStatus.withText(msg));
                    Log.e("PaymentViewModel", "cancelAndRestoreCart failed: " + msg);
                }
                break;
            case 3:
                // results arriving after a terminal state are ignored
                if (viewModel.terminal) {
                    break;
                }
                if (result.isSuccess() && result.data != null) {
                    PaymentStatusData data = (PaymentStatusData) result.data;
                    viewModel.paymentStatus.j(data);
                    // Paid, failed and any unrecognised status are final and set terminal. Only
                    // pending leaves terminal unset, and it is reported as LocationStatus.empty().
                    if (data.isPaid()) {
                        viewModel.statusState.j(LocationStatus.failed());
                        viewModel.setTerminal(true);
                    } else if (data.isFailed()) {
                        viewModel.statusState.j(LocationStatus.withText("پرداخت ناموفق بود"));
                        viewModel.setTerminal(true);
                    } else if (data.isPending()) {
                        viewModel.statusState.j(LocationStatus.empty());
                    } else {
                        // A status that is neither paid, failed nor pending is reported as a
                        // LocationStatus built with 4 and no text.
                        viewModel.statusState.j(new LocationStatus(4, null));
                        viewModel.setTerminal(true);
                    }
                } else {
                    // A failed poll is treated as transient: it reports the same empty state as
                    // pending and doesn't set terminal.
                    Log.w("PaymentViewModel", "getPaymentStatus transient failure: " + result.message);
                    viewModel.statusState.j(LocationStatus.empty());
                }
                break;
            default:
                if (result.isSuccess() && result.data != null) {
                    PaymentRequestData data = (PaymentRequestData) result.data;
                    viewModel.paymentRequest.j(data);
                    // While this stored id is missing or not above 0, cancelPayment ends locally
                    // without a server call.
                    Integer paymentId = data.getPaymentId();
                    viewModel.savedState.c(paymentId, "payment_payment_id");
                    if (data.getPaymentUrl() != null) {
                        viewModel.savedState.c(data.getPaymentUrl(), "payment_payment_url");
                    }
                    // amountLive.j is called only when the amount is above 0, so a zero amount
                    // makes no call.
                    if (data.getAmountToman() > 0) {
                        Integer amount = data.getAmountToman();
                        viewModel.amountLive.j(amount);
                    }
                    viewModel.requestState.j(LocationStatus.failed());
                } else {
                    String msg = result.message != null ? result.message : "خطا در ایجاد درخواست پرداخت";
                    viewModel.requestError.j(msg);
                    viewModel.requestState.j(LocationStatus.withText(msg));
                    Log.e("PaymentViewModel", "createPaymentRequest failed: " + msg);
                }
                break;
        }
    }
}
