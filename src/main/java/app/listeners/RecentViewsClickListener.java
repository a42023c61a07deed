/*
 * Click handler for the recent-views screen, where action picks the behavior: 0 closes the
 * activity, and any other value clears the stored recent views and empties the shown list.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.RealEstateRecentViewsActivity;
import com.shop.pelmetix.utils.RecentViewsManager;

import java.util.ArrayList;

public final class RecentViewsClickListener implements View.OnClickListener {
    public final int action;
    public final RealEstateRecentViewsActivity activity;

    public RecentViewsClickListener(RealEstateRecentViewsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
            {
                int unused = RealEstateRecentViewsActivity.UNUSED_ZERO;
                activity.finish();
                break;
            }
            default:
            {
                int unused = RealEstateRecentViewsActivity.UNUSED_ZERO;
                // The persisted history is cleared first, then the in-memory list that backs the
                // adapter.
                RecentViewsManager.getInstance(activity.getApplicationContext()).clearRecentViews();
                ArrayList recentListings = activity.recentListings;
                recentListings.clear();
                // A new ArrayList instance is submitted rather than recentListings itself;
                // updateEmptyState runs afterwards to reflect the now-empty list.
                activity.adapter.submitList(new ArrayList(recentListings));
                activity.updateEmptyState();
                break;
            }
        }
    }
}
