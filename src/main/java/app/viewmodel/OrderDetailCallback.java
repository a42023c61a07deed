/*
 * Turns the results of the order detail screen's three requests into view model state: loading the
 * order, cancelling it and confirming delivery. Each branch first clears its busy flag. On success
 * it passes the data or a fixed message along with LocationStatus.failed(). On failure it passes a
 * message with LocationStatus.withText and logs an error.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

public final class OrderDetailCallback implements ResultCallback {

    // 0 = load order, 1 = cancel order, other = confirm delivery
    public final int action;
    public final OrderDetailViewModel viewModel;

    public OrderDetailCallback(OrderDetailViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(OperationResult result) {
        switch (action) {
            case 0:
                // The flag is cleared before the result is checked, so a failed load frees it just
                // as a successful one does.
                viewModel.isLoadingOrder.set(false);

                // Success here also needs non-null data, while the cancel and confirm branches
                // check only isSuccess.
                if (result.isSuccess() && result.data != null) {
                    viewModel.order.j((Order) result.data);
                    viewModel.orderState.j(LocationStatus.failed());
                } else {
                    // A null server message falls back to a fixed text, so orderError and
                    // orderState always receive a non-null string.
                    String msg = result.message != null ? result.message : "خطا در دریافت اطلاعات سفارش";
                    viewModel.orderError.j(msg);
                    viewModel.orderState.j(LocationStatus.withText(msg));
                    Log.e("OrderDetailViewModel", "getOrder failed: " + msg);
                }
                break;
            case 1:
                viewModel.isActionRunning.set(false);

                if (result.isSuccess()) {
                    viewModel.actionMessage.j("سفارش لغو شد");
                    viewModel.actionState.j(LocationStatus.failed());
                } else {
                    String msg = result.message != null ? result.message : "خطا در لغو سفارش";
                    viewModel.actionMessage.j(msg);
                    viewModel.actionState.j(LocationStatus.withText(msg));
                    Log.e("OrderDetailViewModel", "cancelOrder failed: " + msg);
                }
                break;
            default:
                // Every action other than 0 and 1 is treated as delivery confirmation and shares
                // isActionRunning with cancellation.
                viewModel.isActionRunning.set(false);

                if (result.isSuccess()) {
                    viewModel.actionMessage.j("تحویل تایید شد");
                    viewModel.actionState.j(LocationStatus.failed());
                } else {
                    String msg = result.message != null ? result.message : "خطا در تایید تحویل";
                    viewModel.actionMessage.j(msg);
                    viewModel.actionState.j(LocationStatus.withText(msg));
                    Log.e("OrderDetailViewModel", "confirmDelivery failed: " + msg);
                }
                break;
        }
    }
}
