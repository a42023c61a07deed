/*
 * Searches the list result for the vehicle whose id equals vehicleId. If found, it fills the
 * shared draft from it and saves it; if not, it reports an error on vehicleLive. Either way,
 * control ends at goToStep(1).
 */
package app.callbacks;

import app.viewmodel.InsuranceViewModel;

import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.UserVehicle;
import com.shop.pelmetix.utils.InsuranceDraftStore;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.List;

/**
 * Receives the user's saved vehicles when the insurance wizard is opened for one of them, copies
 * that vehicle into the fresh draft and starts the wizard at its first step. mode is kept as given.
 */
public final class VehicleCallback implements ResultCallback {

    public final InsuranceViewModel viewModel;
    public final long vehicleId;
    public final int mode;

    public VehicleCallback(InsuranceViewModel viewModel, long vehicleId, int mode) {
        this.viewModel = viewModel;
        this.vehicleId = vehicleId;
        this.mode = mode;
    }

    @Override
    public final void onResult(OperationResult result) {
        InsuranceViewModel vm = viewModel;
        UserVehicle vehicle = null;
        if (result.isSuccess() && result.data != null) {
            // result.data is cast to a List of UserVehicle. The first entry with a matching id
            // wins, so a later duplicate is ignored.
            for (Object item : (List) result.data) {
                UserVehicle candidate = (UserVehicle) item;
                // getId() is a boxed Long. A null id is skipped rather than unboxed, which would
                // throw.
                if (candidate.getId() != null && candidate.getId().longValue() == vehicleId) {
                    vehicle = candidate;
                    break;
                }
            }
        }
        if (vehicle == null) {
            // A failed request, or a vehicle that is no longer on the list, leaves the draft empty.
            String message = result.isSuccess() ? "خودرو یافت نشد" : result.message;
            // A successful search with no match gets the fixed not-found text. A failed request
            // passes on result.message, which may be null.
            vm.vehicleLive.j(LocationStatus.error(message));
            vm.goToStep(1);
            return;
        }
        // The draft returned by getDraft is changed in place. Fifteen plate, vehicle and owner
        // fields are overwritten; the rest of the draft stays as it was.
        InsuranceDraftStore draftManager = vm.draftManager;
        InsuranceDraft draft = draftManager.getDraft();
        draft.setPlatePart1(vehicle.getPlatePart1());
        draft.setPlateLetter(vehicle.getPlateLetter());
        draft.setPlatePart2(vehicle.getPlatePart2());
        draft.setPlateCityCode(vehicle.getPlateCityCode());
        draft.setPlateType(vehicle.getPlateType());
        draft.setPlateClass(vehicle.getPlateClass());
        draft.setVehicleType(vehicle.getVehicleType());
        draft.setVehicleUsage(vehicle.getVehicleUsage());
        draft.setBrandId(vehicle.getBrandId());
        draft.setBrandName(vehicle.getBrandName());
        draft.setModelId(vehicle.getModelId());
        draft.setModelName(vehicle.getModelName());
        draft.setManufactureYear(vehicle.getManufactureYear());
        draft.setOwnerNationalId(vehicle.getOwnerNationalId());
        draft.setOwnerBirthDate(vehicle.getOwnerBirthDate());
        // saveDraft runs before either live value is set. draftLive gets the draft before
        // vehicleLive gets success, so an observer of the status finds the new draft already
        // posted.
        draftManager.saveDraft();
        vm.draftLive.j(draft);
        vm.vehicleLive.j(LocationStatus.success());
        vm.goToStep(1);
    }
}
