/*
 * Handles the payment screen's buttons, one listener per button, with the mode fixed at
 * construction choosing the action. Several modes share an action: 0 and 11 both call
 * exitAfterPayment, 6, 7 and 8 submit a payment request, and 4 and 10 poll a known payment or
 * submit a new one. The cancel-and-restore and cash-on-delivery actions check the order ids and
 * pass a loading or error LocationStatus to a state object on the view model. They then enqueue
 * the API call, with a PaymentCallback, on the view model's repository queue. Any mode from 12 up,
 * or below 0, restarts the app at the main screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.res.StringResources;
import app.viewmodel.PaymentCallback;
import app.viewmodel.PaymentViewModel;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.models.CancelAndRestoreCartBody;
import com.shop.pelmetix.models.ConvertToCodBody;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import app.api.ApiService;

/**
 * Click listener for PaymentActivity; the mode selects the action.
 */
public final class PaymentClickListener implements View.OnClickListener {

    /**
     * Values 0 to 11 select an action; every other value takes the default branch.
     */
    public final int mode;
    public final PaymentActivity activity;

    public PaymentClickListener(PaymentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PaymentActivity act = activity;
        switch (mode) {
            case 0:
                onClick_mode0(act);
                break;
            case 1:
                onClick_mode1(act);
                break;
            case 2:
                onClick_mode2(act);
                break;
            case 3:
                onClick_mode3(act);
                break;
            case 4:
                onClick_mode4(act);
                break;
            case 5:
                onClick_mode5(act);
                break;
            case 6:
                onClick_mode6(act);
                break;
            case 7:
                onClick_mode7(act);
                break;
            case 8:
                onClick_mode8(act);
                break;
            case 9:
                onClick_mode9(act);
                break;
            case 10:
                onClick_mode10(act);
                break;
            case 11:
                onClick_mode11(act);
                break;
            default:
                onClick_default(act);
                break;
        }
    }

    private void onClick_default(PaymentActivity act) {
        // Go to the main screen as a fresh task
        Intent intent = new Intent(act, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing task, this screen included, so going back
        // from the main screen does not return to the payment.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
        FcmHelper.overrideFadeTransition(act);
        act.finish();
    }

    private void onClick_mode11(PaymentActivity act) {
        act.exitAfterPayment();
    }

    private void onClick_mode3(PaymentActivity act) {
        // Switch the order to cash on delivery
        if (act.viewModel != null) {
            // The button is disabled and relabelled before the ids are checked, so a double tap
            // cannot send the request twice.
            act.btnPayAtDoor.setEnabled(false);
            act.btnPayAtDoor.setText("در حال ثبت...");
            PaymentViewModel vm = act.viewModel;
            Integer orderId = act.orderId;
            Integer groupId = act.orderGroupId;
            androidx.lifecycle.B_2 codState = vm.codState;
            // && binds tighter than ||, so the test is (orderId > 0) or (groupId > 0), with null
            // treated as absent: orderId null with groupId 12 goes ahead, while orderId 0 with
            // groupId null gets the invalid-order-id error.
            if (orderId != null && orderId.intValue() > 0 || groupId != null && groupId.intValue() > 0) {
                codState.j(LocationStatus.loading());
                ConvertToCodBody body = new ConvertToCodBody(orderId, groupId);
                // The callback is built on the view model with mode 1; the cancel-and-restore
                // action follows the same pattern with mode 2.
                PaymentCallback callback = new PaymentCallback(vm, 1);
                // The call is created from the queue's primary service and enqueued on that same
                // queue.
                BaseRepository repo = vm.repository.requestQueue;
                repo.enqueueCall(((ApiService) repo.primary).convertToCod(body), callback);
            } else {
                codState.j(LocationStatus.error("شناسه سفارش نامعتبر است"));
            }
        }
    }

    private void onClick_mode1(PaymentActivity act) {
        // Closes only this screen, with a slide transition applied through FcmHelper.
        FcmHelper.overrideSlideInLeft(act);
        act.finish();
    }

    private void onClick_mode10(PaymentActivity act) {
        // Poll a known payment, otherwise submit a new request
        if (act.paymentId > 0) act.startPolling();
        else {
            act.submitPaymentRequest();
        }
    }

    private void onClick_mode4(PaymentActivity act) {
        // Poll a known payment, otherwise submit a new request
        if (act.paymentId > 0) act.startPolling();
        else {
            act.submitPaymentRequest();
        }
    }

    private void onClick_mode8(PaymentActivity act) {
        act.submitPaymentRequest();
    }

    private void onClick_mode6(PaymentActivity act) {
        act.submitPaymentRequest();
    }

    private void onClick_mode5(PaymentActivity act) {
        // Cancel the order and restore the cart
        if (act.viewModel != null) {
            // Disabled and relabelled before validation, so repeated taps cannot restore the cart
            // twice.
            act.btnBackToCart.setEnabled(false);
            act.btnBackToCart.setText("در حال بازیابی...");
            PaymentViewModel vm = act.viewModel;
            Integer orderId = act.orderId;
            Integer groupId = act.orderGroupId;
            androidx.lifecycle.B_2 restoreState = vm.restoreState;
            // Same id rule as the cash-on-delivery action: at least one of orderId and
            // orderGroupId must be positive.
            if (orderId != null && orderId.intValue() > 0 || groupId != null && groupId.intValue() > 0) {
                restoreState.j(LocationStatus.loading());
                CancelAndRestoreCartBody body = new CancelAndRestoreCartBody(orderId, groupId);
                PaymentCallback callback = new PaymentCallback(vm, 2);
                BaseRepository repo = vm.repository.requestQueue;
                repo.enqueueCall(((ApiService) repo.primary).cancelOrderAndRestoreCart(body), callback);
            } else {
                restoreState.j(LocationStatus.error("شناسه سفارش نامعتبر است"));
            }
        }
    }

    private void onClick_mode2(PaymentActivity act) {
        // Cancel the payment
        if (act.viewModel != null) {
            // Disabled before the request, so repeated taps do not cancel twice; "user_cancelled"
            // is passed as the reason string.
            act.btnCancelPayment.setEnabled(false);
            act.btnCancelPayment.setText("در حال لغو...");
            act.viewModel.cancelPayment("user_cancelled");
        }
    }

    private void onClick_mode7(PaymentActivity act) {
        act.submitPaymentRequest();
    }

    private void onClick_mode9(PaymentActivity act) {
        // Needs a network connection
        if (GeneralUtils.isNetworkAvailable(act.viewModel.getApplication())) act.showSummary();
        else {
            Toast.makeText(act, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    private void onClick_mode0(PaymentActivity act) {
        // Same action as mode 11.
        act.exitAfterPayment();
    }
}
