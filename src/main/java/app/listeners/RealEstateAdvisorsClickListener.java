/*
 * Handles clicks on the advisors screen: mode 0 finishes it, mode 1 reloads the advisors, and any
 * other mode clears the neighborhood filter, updates the subtitle and reloads.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.RealEstateAdvisorsActivity;

/**
 * Click handler for {@link RealEstateAdvisorsActivity}.
 */
public final class RealEstateAdvisorsClickListener implements View.OnClickListener {

    public final int mode;
    public final RealEstateAdvisorsActivity activity;

    public RealEstateAdvisorsClickListener(RealEstateAdvisorsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RealEstateAdvisorsActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = RealEstateAdvisorsActivity.UNUSED_ZERO;
                activity.finish();
                return;
            case 1:
                int i2 = RealEstateAdvisorsActivity.UNUSED_ZERO;
                activity.loadAdvisors(true);
                return;
            default:
                // Zero clears the neighborhood filter; the subtitle is updated before the reload
                // so it matches the new filter.
                activity.neighborhoodId = 0;
                activity.updateSubtitle();
                activity.loadAdvisors(true);
                return;
        }
    }
}
