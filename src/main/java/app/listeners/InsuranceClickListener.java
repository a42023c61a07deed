/*
 * Handles clicks in the multi-step insurance flow, one listener instance per button, with the mode
 * fixed at construction choosing the action. The actions work on the activity's
 * InsuranceViewModel, which tracks the current step and the draft, and on whatever object is
 * returned for ViewIds.fragmentContainer. Step 9 is special: there the submit goes through an
 * InsuranceReviewFragment rather than the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.insurance.ui.InsuranceReviewFragment;
import app.res.ViewIds;
import app.viewmodel.InsuranceViewModel;
import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.InsuranceQuickActivity;

/**
 * Click listener for InsuranceActivity; the mode selects the action.
 */
public final class InsuranceClickListener implements View.OnClickListener {

    /**
     * Values 0 to 3 select an action; 4 and every other value fall to the back-press handler.
     */
    public final int mode;
    public final InsuranceActivity activity;

    public InsuranceClickListener(InsuranceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InsuranceActivity act = activity;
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
            default:
                onClick_mode4(act);
                break;
        }
    }

    private void onClick_mode0(InsuranceActivity act) {
        // Previous step
        InsuranceViewModel vm = act.viewModel;
        int current = vm.getCurrentStep();
        // Step 1 is the first step, so there is nothing to go back to.
        if (current <= 1) return;
        // From step 3, motorcycles go straight back to step 1
        int prev = (current == 3 && "motorcycle".equals(vm.draftManager.getDraft().getVehicleType()))
                ? 1 : current - 1;
        vm.goToStep(prev);
    }

    private void onClick_mode1(InsuranceActivity act) {
        // Next step; on step 9 the review fragment submits the draft
        if (act.viewModel.getCurrentStep() == 9) {
            // If step 9 is current but the object found is not an InsuranceReviewFragment, the
            // click does nothing.
            d0.r_2 review = act.u().B(ViewIds.fragmentContainer);
            if (review instanceof InsuranceReviewFragment) {
                ((InsuranceReviewFragment) review).submitDraft();
            }
        } else {
            act.submitDraft();
        }
    }

    private void onClick_mode2(InsuranceActivity act) {
        // Start quick mode
        act.startActivity(new Intent(act, InsuranceQuickActivity.class));
    }

    private void onClick_mode3(InsuranceActivity act) {
        // Retry after an error
        if (act.errorLayout != null) act.errorLayout.setVisibility(View.GONE);
        // After the error is hidden, a visible review fragment retries its submit; otherwise the
        // current step is shown again, with false as showStep's second argument.
        d0.r_2 review = act.u().B(ViewIds.fragmentContainer);
        if (review instanceof InsuranceReviewFragment) {
            ((InsuranceReviewFragment) review).submitDraft();
        } else {
            act.showStep(act.viewModel.getCurrentStep(), false);
        }
    }

    private void onClick_mode4(InsuranceActivity act) {
        // Back press
        act.n().c();
    }
}
