/*
 * Handles the two buttons of the agent terms dialogs by a fixed action code. Code 0 requests the
 * terms again through the repository with handler code 17. Any other code ticks the terms
 * checkbox.
 */
package app.listeners;

import android.content.DialogInterface;

import app.network.ResponseHandler;
import com.shop.pelmetix.activities.ApplyAgentActivity;
import com.shop.pelmetix.repository.BaseRepository;
import app.api.ApiService;

public final class ApplyAgentDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ApplyAgentActivity activity;

    public ApplyAgentDialogClickListener(ApplyAgentActivity target, int i) {
        this.action = i;
        this.activity = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ApplyAgentActivity applyAgentActivity = this.activity;
        int selectedAction = this.action;
        switch (selectedAction) {
            case 0:
                int i2 = ApplyAgentActivity.DEFAULT_VALUE;
                // This is the same terms request the submit click sends when the terms are
                // missing.
                BaseRepository baseRepository = applyAgentActivity.repository;
                ResponseHandler termsHandler = new ResponseHandler(applyAgentActivity, 17);
                baseRepository.enqueueCall(((ApiService) baseRepository.api).getAgentTerms(), termsHandler);
                break;
            default:
                // Only ever sets the box to checked and never unchecks it, so accepting twice
                // leaves it ticked.
                applyAgentActivity.termsCheckBox.setChecked(true);
                break;
        }
    }
}
