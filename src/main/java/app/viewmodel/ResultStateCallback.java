/*
 * Routes the outcome of a UserVehicleViewModel request by mode. Mode 0 fills the vehicle list, and
 * every other mode handles an update action. Updates report code 3 on success and reload the list.
 * On failure they report the server message with code 0, or a fallback code when there is no
 * message: 4 for mode 1 and 5 for the rest.
 */
package app.viewmodel;

import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import com.shop.pelmetix.utils.LocationStatus;

/**
 * Result handler for {@link UserVehicleViewModel}: mode 0 handles the vehicle
 * list, the other modes handle update actions that reload the list on success.
 */
public final class ResultStateCallback implements ResultCallback {

    public final int mode;
    public final UserVehicleViewModel viewModel;

    public ResultStateCallback(UserVehicleViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(OperationResult result) {
        switch (mode) {
            case 0: {
                if (result.isSuccess()) {
                    List data = (List) result.data;
                    // A success with no data shows an empty list rather than null.
                    viewModel.vehicles.j(data != null ? data : new ArrayList());
                    viewModel.vehiclesState.j(LocationStatus.failed());
                } else {
                    List current = (List) viewModel.vehicles.d();
                    String message = result.message;
                    // When vehicles are already on screen, a failed reload keeps them and only
                    // shows a notice, with code 1 if there is no message. vehiclesState is set to
                    // the same value as after a success. With nothing on screen, the failure text
                    // goes to vehiclesState instead.
                    if (current != null && !current.isEmpty()) {
                        viewModel.errorState.j(message != null ? new StatusMessage(0, message) : StatusMessage.ofCode(1));
                        viewModel.vehiclesState.j(LocationStatus.failed());
                    } else {
                        viewModel.vehiclesState.j(LocationStatus.withText(message));
                    }
                }
                return;
            }
            case 1: {
                if (result.isSuccess()) {
                    viewModel.errorState.j(StatusMessage.ofCode(3));
                    // Reloads through loadVehicles(false), so the list shows the change just made.
                    viewModel.loadVehicles(false);
                } else {
                    String message = result.message;
                    viewModel.errorState.j(message != null ? new StatusMessage(0, message) : StatusMessage.ofCode(4));
                }
                return;
            }
            default: {
                if (result.isSuccess()) {
                    viewModel.errorState.j(StatusMessage.ofCode(3));
                    viewModel.loadVehicles(false);
                } else {
                    String message = result.message;
                    viewModel.errorState.j(message != null ? new StatusMessage(0, message) : StatusMessage.ofCode(5));
                }
                return;
            }
        }
    }
}
