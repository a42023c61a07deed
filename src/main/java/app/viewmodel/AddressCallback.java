/*
 * Routes the result of an address request back into a StoreViewModel, with the branch chosen by
 * the action number fixed at construction. Action 0 delivers a fetched list to checkoutState and
 * summaryState. Actions 1, 2 and any other value report an operation through operationEvent and
 * operationState, and on success they call loadSummary. Failures carry result.message into the
 * error states and are logged for action 0.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import com.shop.pelmetix.utils.LocationStatus;

public final class AddressCallback implements ResultCallback {
    public final int action;
    public final StoreViewModel viewModel;

    public AddressCallback(StoreViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(OperationResult result) {
        // The action code comes from whoever builds the callback, so a code outside 0 to 2 falls
        // to the default branch rather than being rejected.
        switch (action) {
            case 0: {
                if (result.isSuccess()) {
                    List data = (List) result.data;
                    // A successful fetch with null data still passes an empty list, so this path
                    // never hands null to checkoutState.
                    List addresses = data != null ? data : new ArrayList<>();
                    viewModel.checkoutState.j(addresses);
                    viewModel.summaryState.j(LocationStatus.failed());
                } else {
                    String errorMsg = result.message;
                    viewModel.summaryError.j(errorMsg);
                    viewModel.summaryState.j(LocationStatus.withText(errorMsg));
                    Log.e("AddressViewModel", "Error fetching addresses: " + errorMsg);
                }
                return;
            }
            case 1: {
                if (result.isSuccess()) {
                    // Each success branch sends its own AddressEvent code (2 here, then 1 and 3
                    // below) and each failure its own code (5, 4, 6), which lets observers of one
                    // operationEvent tell the actions apart.
                    viewModel.operationEvent.j(new AddressEvent(2, null));
                    viewModel.operationState.j(LocationStatus.failed());
                    // Calling loadSummary after a successful change requests the address list
                    // again; failed changes skip it.
                    viewModel.loadSummary();
                } else {
                    String errorMsg = result.message;
                    viewModel.operationEvent.j(AddressViewModel.failure(5, errorMsg));
                    viewModel.operationState.j(LocationStatus.withText(errorMsg));
                }
                return;
            }
            case 2: {
                if (result.isSuccess()) {
                    viewModel.operationEvent.j(new AddressEvent(1, null));
                    viewModel.operationState.j(LocationStatus.failed());
                    viewModel.loadSummary();
                } else {
                    String errorMsg = result.message;
                    viewModel.operationEvent.j(AddressViewModel.failure(4, errorMsg));
                    viewModel.operationState.j(LocationStatus.withText(errorMsg));
                }
                return;
            }
            default: {
                if (result.isSuccess()) {
                    viewModel.operationEvent.j(new AddressEvent(3, null));
                    viewModel.operationState.j(LocationStatus.failed());
                    viewModel.loadSummary();
                } else {
                    String errorMsg = result.message;
                    viewModel.operationEvent.j(AddressViewModel.failure(6, errorMsg));
                    viewModel.operationState.j(LocationStatus.withText(errorMsg));
                }
                return;
            }
        }
    }
}
