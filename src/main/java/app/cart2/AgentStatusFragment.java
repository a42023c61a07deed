/*
 * Shows the signed-in user's real-estate agent status. onViewCreated inflates and wires the view,
 * then loadAgentStatus runs. For a signed-out session it shows the not-agent card at once.
 * Otherwise it shows a loading layout and requests the agent profile. The reply reaches
 * TaggedCallback with kind 0, which reads this fragment's public view fields to fill the status
 * text, admin note and counts and to choose which cards become visible. The status is requested
 * again on every resume, so coming back to the screen refreshes it.
 */
package app.cart2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.ViewIds;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.SessionManager;
import app.api.ApiService;
import fragment.BaseFragment;

public class AgentStatusFragment extends BaseFragment {

    /**
     * Public so TaggedCallback in the same package can show or hide these cards after the profile
     * request completes.
     */
    public View cardAgentStatus, cardAgentStats, cardAgentActions,
                cardNotAgent, layoutAgentLoading;

    /**
     * Filled by TaggedCallback.onResult; the three count fields are set only for approved agents.
     */
    public TextView statusDetailText, adminNoteText, ownCountText,
                    assignedCountText, quotaCountText;

    public RealEstateRepository agentRepository;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.fragment_re_agent, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadAgentStatus();
    }

    @Override
    public final void onViewCreated(View view) {
        // Uses the application context rather than the fragment's; it must be set before the
        // loadAgentStatus call at the end of this method, which dereferences it.
        agentRepository = RealEstateRepository.getInstance(requireContext().getApplicationContext());

        cardAgentStatus      = view.findViewById(ViewIds.cardAgentStatus);
        cardAgentStats       = view.findViewById(ViewIds.cardAgentStats);
        cardAgentActions     = view.findViewById(ViewIds.cardAgentActions);
        cardNotAgent         = view.findViewById(ViewIds.cardNotAgent);
        layoutAgentLoading   = view.findViewById(ViewIds.layoutAgentLoading);

        statusDetailText     = view.findViewById(ViewIds.tvAgentStatusDetail);
        adminNoteText        = view.findViewById(ViewIds.tvAgentAdminNote);

        ownCountText         = view.findViewById(ViewIds.tvStatOwn);
        assignedCountText    = view.findViewById(ViewIds.tvStatAssigned);
        quotaCountText       = view.findViewById(ViewIds.tvStatQuota);

        // All five buttons share one listener class, told apart by the index 0 to 4 passed here.
        view.findViewById(ViewIds.btnApplyAgent).setOnClickListener(
                new ProfileMenuClickListener2(this, 0));

        view.findViewById(ViewIds.btnAgentPostListing).setOnClickListener(
                new ProfileMenuClickListener2(this, 1));

        view.findViewById(ViewIds.btnAgentOwnListings).setOnClickListener(
                new ProfileMenuClickListener2(this, 2));

        view.findViewById(ViewIds.btnAgentAssignedListings).setOnClickListener(
                new ProfileMenuClickListener2(this, 3));

        view.findViewById(ViewIds.btnAgentRequestMore).setOnClickListener(
                new ProfileMenuClickListener2(this, 4));

        // onResume also calls this once the fragment resumes, so the profile can be requested
        // twice on first display.
        loadAgentStatus();
    }

    public final void loadAgentStatus() {
        // Stops calls made after the fragment has left its host, when requireContext would throw.
        if (getContext() == null) return;

        // Signed-out users get the not-agent card and no network request; the loading layout is
        // left as it is.
        if (!SessionManager.getInstance(requireContext()).isLoggedIn()) {
            cardAgentStatus.setVisibility(View.GONE);
            cardAgentStats.setVisibility(View.GONE);
            cardAgentActions.setVisibility(View.GONE);
            cardNotAgent.setVisibility(View.VISIBLE);
            return;
        }

        // All cards are hidden while loading so stale content from an earlier load isn't shown;
        // the callback reveals only the ones the reply calls for.
        layoutAgentLoading.setVisibility(View.VISIBLE);
        cardAgentStatus.setVisibility(View.GONE);
        cardAgentStats.setVisibility(View.GONE);
        cardAgentActions.setVisibility(View.GONE);
        cardNotAgent.setVisibility(View.GONE);

        BaseRepository repository = this.agentRepository;
        // Kind 0 with this fragment as target routes the reply to TaggedCallback.onResult.
        TaggedCallback callback = new TaggedCallback(this, 0);
        repository.enqueue(((ApiService) repository.api).getAgentProfile(), callback);
    }
}
