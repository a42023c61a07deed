/*
 * Handles a button on the insurance screen's dialogs, branching on the type fixed at construction.
 * Type 0 clears the stored draft, hands the fresh draft to the view model and returns the form to
 * step 1. Any other type opens the submissions list and closes the insurance screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;

public final class InsuranceDialogListener
        implements android.content.DialogInterface.OnClickListener {

    public final int type;
    public final InsuranceActivity activity;

    public InsuranceDialogListener(InsuranceActivity activityInstance,
                                          int methodType) {
        this.type = methodType;
        this.activity = activityInstance;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        InsuranceActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // Reset draft data and jump to step 1
                activity.draftStore.clear();
                activity.viewModel.draftLive.j(
                        activity.viewModel.draftManager.getDraft());
                // The view model's step and the shown step are both set to 1 so they agree after
                // the reset.
                activity.viewModel.goToStep(1);
                activity.showStep(1, false);
                return;
            default:
                // Navigate to InsuranceSubmissionsActivity
                Intent intent = new Intent(activity,
                        InsuranceSubmissionsActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a submissions screen already in the back stack
                // and drops whatever sits above it, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
        }
    }
}
