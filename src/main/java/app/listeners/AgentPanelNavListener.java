/*
 * Routes clicks from the agent panel screen. One listener instance is made per button with a fixed
 * page number, and onClick switches on that number to either close the panel or start one of the
 * agent screens. Page 0 finishes the activity, and pages 1 to 5 start the apply, post, own
 * listings, assigned listings and request-more screens. Every other value falls to the wallet
 * screen. Each start is followed by FcmHelper.overrideSlideInRight on the same activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.AgentAssignedListingsActivity;
import com.shop.pelmetix.activities.AgentOwnListingsActivity;
import com.shop.pelmetix.activities.AgentPanelActivity;
import com.shop.pelmetix.activities.AgentWalletActivity;
import com.shop.pelmetix.activities.ApplyAgentActivity;
import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.activities.RequestMoreListingsActivity;
import com.shop.pelmetix.utils.FcmHelper;

/**
 * Handles {@link View.OnClickListener} events for {@link AgentPanelActivity}.
 * {@code page} selects which action to perform on view click.
 */
public final class AgentPanelNavListener implements View.OnClickListener {

    /**
     * Fixed at construction; any value outside 0 to 5, negatives included, ends in the wallet
     * branch.
     */
    private final int page;
    private final AgentPanelActivity activity;
    public AgentPanelNavListener(AgentPanelActivity activity, int page) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AgentPanelActivity a = activity;
        switch (page) {
            case 0:
                // Back button
                a.finish();
                break;
            case 1:
                // Apply for agent
                a.startActivity(new Intent(a, ApplyAgentActivity.class));
                FcmHelper.overrideSlideInRight(a);
                break;
            // Page 2 opens the listing form with extra_agent_mode set to true, the same extra
            // AgentOwnListingsClickListener sends, so both entry points open the form in agent
            // mode.
            case 2:
                // Post ad
                a.startActivity(new Intent(a, PostRealEstateActivity.class)
                        .putExtra("extra_agent_mode", true));
                FcmHelper.overrideSlideInRight(a);
                break;
            case 3:
                // Own ads
                a.startActivity(new Intent(a, AgentOwnListingsActivity.class));
                FcmHelper.overrideSlideInRight(a);
                break;
            case 4:
                // Assigned ads
                a.startActivity(new Intent(a, AgentAssignedListingsActivity.class));
                FcmHelper.overrideSlideInRight(a);
                break;
            case 5:
                // Request more listings
                a.startActivity(new Intent(a, RequestMoreListingsActivity.class));
                FcmHelper.overrideSlideInRight(a);
                break;
            // Wallet is the default branch rather than its own case, so page 6 and any other
            // unmatched number reach it.
            default:
                // Wallet
                a.startActivity(new Intent(a, AgentWalletActivity.class));
                FcmHelper.overrideSlideInRight(a);
                break;
        }
    }
}
