/*
 * Routes the outcome of an InsuranceViewModel request into its LiveData fields by mode: 0 handles
 * the quick submission, 1 the companies list, and any other value the quotes list. Only mode 0
 * reacts to a failure, through errorLive. The list modes ignore failures and null data, so the
 * list shown before stays in place.
 */
package app.viewmodel;

import com.shop.pelmetix.models.InsuranceQuickSubmission;
import com.shop.pelmetix.utils.InsuranceDraftStore;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.List;

/**
 * Result handler for {@link InsuranceViewModel} requests; {@link #mode}
 * selects the quick submission (0), the companies (1) or the quotes list.
 */
public final class InsuranceCallback implements ResultCallback {

    public final int mode;
    public final InsuranceViewModel viewModel;

    public InsuranceCallback(InsuranceViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(OperationResult result) {
        switch (mode) {
            case 0: {
                InsuranceViewModel vm = viewModel;
                if (result.isSuccess()) {
                    vm.submissionLive.j((InsuranceQuickSubmission) result.data);
                    // A successful submission starts a fresh draft
                    InsuranceDraftStore draftManager = vm.draftManager;
                    // The draft is reset and then read back, so draftLive gets the fresh draft
                    // rather than the one just submitted.
                    draftManager.resetDraft();
                    vm.draftLive.j(draftManager.getDraft());
                    // On success errorLive receives LocationStatus.failed(), the same value other
                    // handlers give after a successful load; a failure instead carries the
                    // server's message text.
                    vm.errorLive.j(LocationStatus.failed());
                } else {
                    vm.errorLive.j(LocationStatus.withText(result.message));
                }
                return;
            }
            case 1:
                if (result.isSuccess() && result.data != null) {
                    viewModel.companiesLive.j((List) result.data);
                }
                return;
            default:
                if (result.isSuccess() && result.data != null) {
                    viewModel.quotesLive.j((List) result.data);
                }
                return;
        }
    }
}
