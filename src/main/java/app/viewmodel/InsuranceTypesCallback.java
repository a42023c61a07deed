/*
 * Handles InsuranceViewModel answers by mode. Mode 0 takes the insurance types response, keeps it
 * in the view model's insuranceTypes and gives its types list to typesLive. Any other mode gives
 * the plans list to plansLive. A failure or null data changes nothing.
 */
package app.viewmodel;

import com.shop.pelmetix.models.InsuranceTypesResponse;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Result handler for the insurance types (mode 0) and plans requests.
 */
public final class InsuranceTypesCallback implements ResultCallback {

    public final int mode;
    public final InsuranceViewModel viewModel;

    public InsuranceTypesCallback(InsuranceViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(OperationResult result) {
        switch (mode) {
            case 0:
                if (result.isSuccess() && result.data != null) {
                    InsuranceTypesResponse response = (InsuranceTypesResponse) result.data;
                    viewModel.insuranceTypes = response;
                    List types = response.getTypes();
                    // A response without a types list yields an empty list, so typesLive gets no
                    // null from this path.
                    viewModel.typesLive.j(types != null ? types : new ArrayList());
                }
                return;
            default:
                if (result.isSuccess() && result.data != null) {
                    viewModel.plansLive.j((List) result.data);
                }
                return;
        }
    }
}
