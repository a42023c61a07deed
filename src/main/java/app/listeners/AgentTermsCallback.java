/*
 * Receives the agent terms fetch and opens the terms dialog through
 * AgentPanelActivity.showTermsDialog. Mode 0 is the first fetch, made from the profile load, and
 * shows a toast when it fails. Any other mode is the refetch after a version mismatch; that mode
 * drops failures silently and dismisses the dialog already showing before it opens the new one.
 */
package app.listeners;

import android.widget.Toast;

import com.shop.pelmetix.activities.AgentPanelActivity;
import com.shop.pelmetix.models.AgentTermsResponse;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

public final class AgentTermsCallback implements ResultCallback {

    public final int mode;
    public final AgentPanelActivity activity;

    public AgentTermsCallback(AgentPanelActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        switch (mode) {
            case 0:
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (operationResult.isSuccess() && operationResult.data != null) {
                AgentTermsResponse resp = (AgentTermsResponse) operationResult.data;
                AgentPanelActivity.showTermsDialog(activity, resp);
            } else {
                // Failure covers both an unsuccessful result and a successful one with null data.
                Toast.makeText(activity, "\u0628\u0627\u0631\u06AF\u0630\u0627\u0631\u06CC \u0642\u0648\u0627\u0646\u06CC\u0646 \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062F. \u0644\u0637\u0641\u0627\u064B \u062F\u0648\u0628\u0627\u0631\u0647 \u062A\u0644\u0627\u0634 \u06A9\u0646\u06CC\u062F.", Toast.LENGTH_LONG).show();
            }
            break;
            default:
            // Finishing, destroyed, unsuccessful and null-data cases all return without any user
            // feedback.
            if (activity.isFinishing() || activity.isDestroyed() || !operationResult.isSuccess() || operationResult.data == null) return;
            AgentTermsResponse termsResp = (AgentTermsResponse) operationResult.data;
            // The stale dialog is closed first, so that only the dialog with the refreshed terms
            // remains on screen.
            if (activity.termsDialog != null && activity.termsDialog.isShowing()) {
                activity.termsDialog.dismiss();
            }
            AgentPanelActivity.showTermsDialog(activity, termsResp);
            break;
        }
    }
}
