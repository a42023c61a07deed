/*
 * Opens one of five agent-related activities from an AgentStatusFragment on click, chosen by the
 * code fixed at construction.
 */
package app.cart2;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.AgentAssignedListingsActivity;
import com.shop.pelmetix.activities.AgentOwnListingsActivity;
import com.shop.pelmetix.activities.ApplyAgentActivity;
import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.activities.RequestMoreListingsActivity;

/**
 * Click listener for the agent screen's actions.
 * The action code picks which screen is opened.
 */
public final class ProfileMenuClickListener2 implements View.OnClickListener {

    public final AgentStatusFragment fragment;
    public final int action;

    public ProfileMenuClickListener2(AgentStatusFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                fragment.d0(new Intent(fragment.Z(), ApplyAgentActivity.class));
                break;
            case 1:
                Intent listNewIntent = new Intent(fragment.Z(), PostRealEstateActivity.class);
                // The agent-mode flag is the only extra any action adds; every other screen
                // receives a plain intent.
                listNewIntent.putExtra("extra_agent_mode", true);
                fragment.d0(listNewIntent);
                break;
            case 2:
                fragment.d0(new Intent(fragment.Z(), AgentOwnListingsActivity.class));
                break;
            case 3:
                fragment.d0(new Intent(fragment.Z(), AgentAssignedListingsActivity.class));
                break;
            // Codes above 3 and negative codes all land here rather than being ignored.
            default:
                // Any other action: request more listings
                fragment.d0(new Intent(fragment.Z(), RequestMoreListingsActivity.class));
                break;
        }
    }
}
