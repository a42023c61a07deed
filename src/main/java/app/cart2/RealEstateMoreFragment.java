/*
 * Builds the More tab: five menu rows, each wired to a MoreOptionClickListener whose index picks
 * the target screen. The agent-application row is hidden when the host RealEstateActivity reports
 * the user is an agent. Setup happens once in V after K inflates the layout.
 */
package app.cart2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.LayoutRes;
import app.res.ViewIds;

import com.shop.pelmetix.activities.RealEstateActivity;

import d0.r_2;

/**
 * More tab – menu with my listings, recently viewed, advisors,
 * agent request and settings.
 */
public class RealEstateMoreFragment extends r_2 {

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.fragment_re_more, container, false);
    }

    @Override
    public final void V(View view) {
        // The agent flag is read only when t() is a RealEstateActivity. Any other host counts as a
        // non-agent, so the request row stays visible.
        boolean isAgent = (t() instanceof RealEstateActivity)
                ? ((RealEstateActivity) t()).isAgent : false;

        // My listings
        View optionMyListings = view.findViewById(ViewIds.optionMyListings);
        optionMyListings.setOnClickListener(new MoreOptionClickListener(this, 0));

        // Recently viewed
        View optionRecent = view.findViewById(ViewIds.optionRecentViews);
        optionRecent.setOnClickListener(new MoreOptionClickListener(this, 1));

        // Browse advisors
        View optionAdvisors = view.findViewById(ViewIds.optionAdvisors);
        optionAdvisors.setOnClickListener(new MoreOptionClickListener(this, 2));

        // Request agent (only for non-agents)
        View optionRequestAgent = view.findViewById(ViewIds.optionRequestAgent);
        // Agents get no click listener on this row because it is hidden anyway.
        if (isAgent) {
            optionRequestAgent.setVisibility(View.GONE);
        } else {
            optionRequestAgent.setVisibility(View.VISIBLE);
            optionRequestAgent.setOnClickListener(new MoreOptionClickListener(this, 3));
        }

        // Settings
        View optionSettings = view.findViewById(ViewIds.optionSettings);
        // Index 4 is not a named case in MoreOptionClickListener and falls to its default, the
        // settings branch.
        optionSettings.setOnClickListener(new MoreOptionClickListener(this, 4));
    }
}
