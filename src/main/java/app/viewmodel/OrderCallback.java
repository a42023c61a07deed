/*
 * Receives repository results for CheckoutViewModel, with kind choosing the handling. Kind 0 sets
 * cash-on-delivery eligibility, kind 1 sets the checkout item list, kind 2 handles a group order
 * and any other kind a single order. Each branch first clears its in-flight flag, then sets data
 * and status fields. The order branches wrap the response in an OrderResult inside a new
 * OperationResult.
 */
package app.viewmodel;

import androidx.lifecycle.B_2;

import com.shop.pelmetix.models.CodEligibilityData;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.OrderGroupResponse;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class OrderCallback implements ResultCallback {
    public final int kind;
    public final CheckoutViewModel viewModel;

    public OrderCallback(CheckoutViewModel checkoutViewModel, int i) {
        this.kind = i;
        this.viewModel = checkoutViewModel;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        switch (this.kind) {
            case 0: {
                CheckoutViewModel viewModel = this.viewModel;
                // Cleared before anything else, so the flag is reset on success and on failure
                // alike.
                viewModel.codEligibilityInFlight.set(false);
                boolean success = operationResult.isSuccess();
                B_2 codEligibilityState = viewModel.codEligibilityState;
                B_2 codEligibility = viewModel.codEligibility;
                if (success) {
                    Object data = operationResult.data;
                    if (data != null) {
                        // Only a success with non-null data is used as it is; on this path the
                        // state gets LocationStatus.failed().
                        codEligibility.setValue((CodEligibilityData) data);
                        codEligibilityState.setValue(LocationStatus.failed());
                        return;
                    }
                }
                // Fall back to an ineligible result
                CodEligibilityData fallback = new CodEligibilityData();
                fallback.markIneligible();
                fallback.setIneligibleReason();
                fallback.setIneligibleMessage();
                codEligibility.setValue(fallback);
                codEligibilityState.setValue(LocationStatus.withText(operationResult.message));
                return;
            }
            case 1: {
                CheckoutViewModel viewModel = this.viewModel;
                viewModel.listLoadInFlight.set(false);
                boolean success = operationResult.isSuccess();
                B_2 checkoutItemsState = viewModel.checkoutItemsState;
                if (success) {
                    List data = (List) operationResult.data;
                    // Null data becomes an empty list; on failure checkoutData keeps its previous
                    // value.
                    List list = data == null ? new ArrayList<>() : data;
                    viewModel.checkoutData.setValue(list);
                    checkoutItemsState.setValue(LocationStatus.failed());
                } else {
                    checkoutItemsState.setValue(LocationStatus.withText(operationResult.message));
                }
                return;
            }
            case 2: {
                CheckoutViewModel viewModel = this.viewModel;
                viewModel.orderInFlight.set(false);
                boolean success = operationResult.isSuccess();
                B_2 orderResult = viewModel.orderResult;
                if (success) {
                    Object data = operationResult.data;
                    if (data != null) {
                        // Exactly one OrderResult field is filled: the group response here, or the
                        // single order in the default branch.
                        orderResult.setValue(OperationResult.success(new OrderResult(null, (OrderGroupResponse) data)));
                        return;
                    }
                }
                // A success with null data becomes an error with a fixed message, while a failure
                // forwards its own message.
                if (operationResult.isSuccess()) {
                    orderResult.setValue(OperationResult.error("\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u0633\u0641\u0627\u0631\u0634 \u06af\u0631\u0648\u0647\u06cc"));
                } else {
                    orderResult.setValue(OperationResult.error(operationResult.message));
                }
                return;
            }
            default: {
                CheckoutViewModel viewModel = this.viewModel;
                viewModel.orderInFlight.set(false);
                boolean success = operationResult.isSuccess();
                B_2 orderResult = viewModel.orderResult;
                if (success) {
                    Object data = operationResult.data;
                    if (data != null) {
                        orderResult.setValue(OperationResult.success(new OrderResult((Order) data, null)));
                        return;
                    }
                }
                // Same rule as the group branch, with its own fixed message for a success without
                // data.
                if (operationResult.isSuccess()) {
                    orderResult.setValue(OperationResult.error("\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u0633\u0641\u0627\u0631\u0634"));
                } else {
                    orderResult.setValue(OperationResult.error(operationResult.message));
                }
                return;
            }
        }
    }
}
