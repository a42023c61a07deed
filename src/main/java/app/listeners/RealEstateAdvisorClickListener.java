/*
 * Routes clicks on the advisor listings screen: the action given at construction decides whether a
 * click closes the activity or reloads its listings.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.RealEstateAdvisorListingsActivity;

public final class RealEstateAdvisorClickListener implements View.OnClickListener {
    /**
     * 0 finishes the activity; any other value calls loadListings with true.
     */
    public final int action;
    public final RealEstateAdvisorListingsActivity activity;

    public RealEstateAdvisorClickListener(RealEstateAdvisorListingsActivity realEstateAdvisorListingsActivity, int i) {
        this.action = i;
        this.activity = realEstateAdvisorListingsActivity;
    }

    @Override
    public final void onClick(View view) {
        RealEstateAdvisorListingsActivity realEstateAdvisorListingsActivity = this.activity;
        switch (action) {
            case 0:
                int DEFAULT_PAGE_FLAG = RealEstateAdvisorListingsActivity.DEFAULT_PAGE_FLAG;
                realEstateAdvisorListingsActivity.finish();
                return;
            default:
                int DEFAULT_PAGE_FLAG2 = RealEstateAdvisorListingsActivity.DEFAULT_PAGE_FLAG;
                realEstateAdvisorListingsActivity.loadListings(true);
                return;
        }
    }
}
