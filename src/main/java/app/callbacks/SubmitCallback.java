package app.callbacks;

import app.viewmodel.InsuranceViewModel;

import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.SaveDraftResponse;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

/**
 * Result of saving the insurance draft on the server at the end of a wizard step. On success the
 * quote id the server gives is kept in the draft and onSaved runs; kind and flag are kept as given.
 */
public final class SubmitCallback implements ResultCallback {

    public final InsuranceViewModel viewModel;
    public final InsuranceDraft draft;
    public final Runnable onSaved;
    public final int kind;
    public final boolean flag;

    public SubmitCallback(InsuranceViewModel viewModel, InsuranceDraft draft, Runnable onSaved, int kind, boolean flag) {
        this.viewModel = viewModel;
        this.draft = draft;
        this.onSaved = onSaved;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void onResult(OperationResult result) {
        InsuranceViewModel vm = viewModel;
        if (!result.isSuccess()) {
            vm.submitLive.j(LocationStatus.error(result.message));
            return;
        }
        SaveDraftResponse response = (SaveDraftResponse) result.data;
        if (response != null && response.getQuoteId() != null) {
            draft.setQuoteId(response.getQuoteId());
        }
        vm.draftManager.saveDraft();
        vm.submitLive.j(LocationStatus.success());
        if (onSaved != null) onSaved.run();
    }
}
