/*
 * Handles asynchronous results for the agent panel screen, with mode choosing which request it
 * answers. Mode 0 answers the agent profile load, mode 1 the terms-acceptance submission, and any
 * other value the wallet summary. Mode 0 fills the profile views, enables actions only for
 * approved agents, and may chain a terms fetch (AgentTermsCallback mode 0) and a wallet fetch
 * (this class with mode 2). Mode 1 reloads the status on success or refetches the terms on a
 * version mismatch. Each branch first returns early if the activity is finishing or destroyed.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.AgentPanelActivity;
import com.shop.pelmetix.models.AgentWallet;
import com.shop.pelmetix.models.RealEstateAgent;
import com.shop.pelmetix.models.RealEstateAgentProfileResponse;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import app.api.ApiService;
import app.res.DrawableRes;
import app.res.ViewIds;

public final class AgentPanelLoadCallback implements ResultCallback {

    /**
     * 0 means profile load, 1 means terms acceptance, and any other value means wallet summary;
     * the value is fixed for the lifetime of the instance.
     */
    public final int mode;
    public final AgentPanelActivity activity;

    public AgentPanelLoadCallback(AgentPanelActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        switch (mode) {
            case 0:
            // Touching views after the activity is finishing or destroyed is avoided; the result
            // is simply dropped.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            // The spinner is hidden before the success check, so it also disappears when the load
            // fails.
            activity.loadingView.setVisibility(View.GONE);
            // A successful result with null data is handled like a failure and shows the error
            // toast.
            if (operationResult.isSuccess() && operationResult.data != null) {
                RealEstateAgentProfileResponse response = (RealEstateAgentProfileResponse) operationResult.data;
                // A response that is not an agent, or that has no profile, only reveals
                // notAgentView; contentView is not made visible in that case.
                if (response.isAgent() && response.getAgentProfile() != null) {
                    RealEstateAgent agent = response.getAgentProfile();
                    RealEstateAgentProfileResponse.ListingRequest lastReq = response.getLastListingRequest();
                    activity.agencyNameText.setText(agent.getAgencyName());
                    String status = agent.getStatus();
                    String statusLabel = status;
                    int badgeBg;
                    // Only the four known statuses get a localized label; any other status shows
                    // its raw text on the pending badge background.
                    switch (status) {
                        case "approved":
                            statusLabel = "\u062A\u0623\u06CC\u06CC\u062F \u0634\u062F\u0647";
                            badgeBg = DrawableRes.bg_status_confirmed;
                            break;
                        case "rejected":
                            statusLabel = "\u0631\u062F \u0634\u062F\u0647";
                            badgeBg = DrawableRes.bg_status_cancelled;
                            break;
                        case "suspended":
                            statusLabel = "\u0645\u0639\u0644\u0642";
                            badgeBg = DrawableRes.bg_status_cancelled;
                            break;
                        case "pending":
                            statusLabel = "\u062F\u0631 \u062D\u0627\u0644 \u0628\u0631\u0631\u0633\u06CC";
                            badgeBg = DrawableRes.bg_status_pending;
                            break;
                        default:
                            badgeBg = DrawableRes.bg_status_pending;
                            break;
                    }
                    activity.agencyStatusText.setText(statusLabel);
                    activity.agencyStatusText.setBackgroundResource(badgeBg);
                    StringBuilder info = new StringBuilder();
                    // Parts are joined with " • " only between parts that are present. For
                    // example, city and license present with a null phone yields the city part,
                    // then " • ", then the license part.
                    if (agent.getCity() != null) info.append("\u0634\u0647\u0631: ").append(agent.getCity());
                    if (agent.getAgencyPhone() != null) {
                        if (info.length() > 0) info.append(" \u2022 ");
                        info.append("\u062A\u0644\u0641\u0646: ").append(agent.getAgencyPhone());
                    }
                    // The license is skipped when it is empty as well as when it is null, while
                    // city and phone are checked only for null.
                    if (agent.getLicenseNumber() != null && !agent.getLicenseNumber().isEmpty()) {
                        if (info.length() > 0) info.append(" \u2022 ");
                        info.append("\u067E\u0631\u0648\u0627\u0646\u0647: ").append(agent.getLicenseNumber());
                    }
                    activity.agencyInfoText.setText(info.toString());
                    // This branch only ever makes the note visible; when there is no note, the
                    // view's visibility is left unchanged.
                    if (agent.getAdminNote() != null && !agent.getAdminNote().isEmpty()) {
                        activity.adminNoteText.setText("\u062A\u0648\u0636\u06CC\u062D \u0627\u062F\u0645\u06CC\u0646: " + agent.getAdminNote());
                        activity.adminNoteText.setVisibility(View.VISIBLE);
                    }
                    activity.ownListingsCountText.setText(FormatUtils.formatCount(agent.getActiveOwnListings()));
                    activity.assignedCountText.setText(FormatUtils.formatCount(agent.getActiveAssignedListings()));
                    activity.quotaText.setText(FormatUtils.formatCount(agent.getMaxActiveListings()));
                    // The last-request card is shown only when the response carries a request, and
                    // hidden otherwise.
                    if (lastReq != null) {
                        activity.lastRequestCard.setVisibility(View.VISIBLE);
                        String reqLabel;
                        // Only approved and rejected get their own labels; every other request
                        // status shows the in-review label.
                        switch (lastReq.getStatus()) {
                            case "approved":
                                reqLabel = "\u062A\u0623\u06CC\u06CC\u062F \u0634\u062F\u0647";
                                break;
                            case "rejected":
                                reqLabel = "\u0631\u062F \u0634\u062F\u0647";
                                break;
                            default:
                                reqLabel = "\u062F\u0631 \u062D\u0627\u0644 \u0628\u0631\u0631\u0633\u06CC";
                                break;
                        }
                        // Shows the current quota and the requested quota, both formatted through
                        // FormatUtils.formatCount, followed by the request status label.
                        activity.lastRequestText.setText(
                                "\u062F\u0631\u062E\u0648\u0627\u0633\u062A \u0627\u0632 " + FormatUtils.formatCount(lastReq.getCurrentQuota())
                                        + " \u0628\u0647 " + FormatUtils.formatCount(lastReq.getRequestedQuota())
                                        + " \u2014 \u0648\u0636\u0639\u06CC\u062A: " + reqLabel);
                    } else {
                        activity.lastRequestCard.setVisibility(View.GONE);
                    }
                    // Only an exact "approved" status enables the four action buttons and shows
                    // the wallet card.
                    boolean approved = "approved".equals(status);
                    activity.findViewById(ViewIds.btnPostOwnListing).setEnabled(approved);
                    activity.findViewById(ViewIds.btnViewOwnListings).setEnabled(approved);
                    activity.findViewById(ViewIds.btnViewAssigned).setEnabled(approved);
                    activity.findViewById(ViewIds.btnRequestMore).setEnabled(approved);
                    activity.walletCard.setVisibility(approved ? View.VISIBLE : View.GONE);
                    activity.contentView.setVisibility(View.VISIBLE);
                    RealEstateAgent agentProfile = response.getAgentProfile();
                    if (agentProfile != null && "approved".equals(agentProfile.getStatus())) {
                        String currentTermsVer = response.getCurrentTermsVersion();
                        String acceptedTermsVer = agentProfile.getTermsVersion();
                        // Acceptance is needed if the agent never accepted, if the server sent no
                        // current version, or if the versions differ; for example, current "2"
                        // against accepted "1" gives true.
                        boolean needsAccept = !agentProfile.isTermsAccepted()
                                || currentTermsVer == null
                                || !currentTermsVer.equals(acceptedTermsVer);
                        // The terms are not fetched while a terms dialog is already showing, so
                        // repeated status loads do not stack dialogs.
                        if (needsAccept && (activity.termsDialog == null || !activity.termsDialog.isShowing())) {
                            activity.agentRepository.enqueueCall(((ApiService) activity.agentRepository.apiService).getAgentTerms(), new AgentTermsCallback(activity, 0));
                        }
                    }
                    if ("approved".equals(response.getAgentProfile().getStatus())) {
                        // The wallet summary goes through apiRepository and comes back to a new
                        // instance of this class with mode 2.
                        activity.apiRepository.enqueueCall(((ApiService) activity.apiRepository.apiService).getAgentWallet(), new AgentPanelLoadCallback(activity, 2));
                    }
                } else {
                    activity.notAgentView.setVisibility(View.VISIBLE);
                }
            } else {
                // When the server message is null, a fixed localized fallback text is shown
                // instead.
                String msg = operationResult.message;
                Toast.makeText(activity, msg != null ? msg : "\u062E\u0637\u0627 \u062F\u0631 \u0628\u0627\u0631\u06AF\u0630\u0627\u0631\u06CC", Toast.LENGTH_SHORT).show();
            }
            break;
            case 1:
            if (activity.isFinishing() || activity.isDestroyed()) return;
            // On success, the open terms dialog is closed and the status is reloaded; that reload
            // goes back through mode 0, which can reopen the terms if they are still needed.
            if (operationResult.isSuccess()) {
                if (activity.termsDialog != null && activity.termsDialog.isShowing()) {
                    activity.termsDialog.dismiss();
                }
                Toast.makeText(activity, "\u067E\u0630\u06CC\u0631\u0634 \u0642\u0648\u0627\u0646\u06CC\u0646 \u062B\u0628\u062A \u0634\u062F", Toast.LENGTH_SHORT).show();
                activity.loadAgentStatus();
            } else if ("TERMS_VERSION_MISMATCH".equals(operationResult.detail)) {
                Toast.makeText(activity, "\u0646\u0633\u062E\u0647\u200C\u06CC \u0642\u0648\u0627\u0646\u06CC\u0646 \u0628\u0647\u200C\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06CC \u0634\u062F\u0647. \u0644\u0637\u0641\u0627\u064B \u062F\u0648\u0628\u0627\u0631\u0647 \u0628\u067E\u0630\u06CC\u0631\u06CC\u062F.", Toast.LENGTH_LONG).show();
                activity.agentRepository.enqueueCall(((ApiService) activity.agentRepository.apiService).getAgentTerms(), new AgentTermsCallback(activity, 1));
            } else {
                String msg = operationResult.message;
                Toast.makeText(activity, msg != null ? msg : "\u062E\u0637\u0627 \u062F\u0631 \u062B\u0628\u062A \u067E\u0630\u06CC\u0631\u0634", Toast.LENGTH_LONG).show();
            }
            break;
            default:
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (operationResult.isSuccess() && operationResult.data != null) {
                AgentWallet wallet = (AgentWallet) operationResult.data;
                activity.walletBalanceText.setText(FormatUtils.formatPrice(wallet.getBalance()));
                // A count above zero shows both the badge and the pending total; otherwise both
                // are hidden, so values left over from an earlier load are cleared.
                if (wallet.getPendingCommissionCount() > 0) {
                    activity.pendingCommissionBadge.setVisibility(View.VISIBLE);
                    activity.pendingCommissionBadge.setText(
                            FormatUtils.formatCount(wallet.getPendingCommissionCount()) + " \u06A9\u0645\u06CC\u0633\u06CC\u0648\u0646 \u0645\u0639\u0648\u0642");
                    activity.walletPendingText.setVisibility(View.VISIBLE);
                    activity.walletPendingText.setText(
                            "\u0645\u062C\u0645\u0648\u0639 \u06A9\u0645\u06CC\u0633\u06CC\u0648\u0646\u200C\u0647\u0627\u06CC \u0645\u0639\u0648\u0642: " + FormatUtils.formatPrice(wallet.getPendingCommissionTotal()));
                } else {
                    activity.pendingCommissionBadge.setVisibility(View.GONE);
                    activity.walletPendingText.setVisibility(View.GONE);
                }
            } else {
                // Wallet failures are only logged; the balance and badge views keep whatever they
                // showed before.
                String errMsg = operationResult.message;
                Log.w("AgentPanel", "loadWalletSummary failed: " + (errMsg != null ? errMsg : "unknown"));
            }
            break;
        }
    }
}
