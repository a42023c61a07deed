package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.AgentOwnListingsActivity;
import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.utils.FcmHelper;

/**
 * Handles {@link View.OnClickListener} events for {@link AgentOwnListingsActivity}:
 * mode 0 closes the screen, any other mode opens the listing form in agent mode.
 */
public final class AgentOwnListingsClickListener implements View.OnClickListener {

    private final int mode;
    private final AgentOwnListingsActivity activity;
    public AgentOwnListingsClickListener(AgentOwnListingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AgentOwnListingsActivity a = activity;
        // Only mode 0 closes the screen. Any other value, including negatives, opens the form.
        switch (mode) {
            case 0:
                // Back
                a.finish();
                break;
            default:
                // Post a new listing as agent
                a.startActivity(new Intent(a, PostRealEstateActivity.class)
                        .putExtra("extra_agent_mode", true));
                // Kept right after startActivity, as in every forward navigation of
                // AgentPanelNavListener.
                FcmHelper.overrideSlideInRight(a);
                break;
        }
    }
}
