/*
 * Supplies the four pages of the real estate activity: browsing, saved listings, a third page that
 * depends on compactMode, and a more page. o builds a new fragment on every call, and any position
 * outside 0 to 3 falls back to the browse page.
 */
package app.adapter;

import app.cart2.AgentStatusFragment;
import app.cart2.RealEstateBrowseFragment;
import app.cart2.RealEstateMoreFragment;
import app.cart2.RealEstatePostListingFragment;
import app.cart2.SavedListingsFragment;
import com.shop.pelmetix.activities.RealEstateActivity;

public final class RealEstatePagerAdapter extends L0.e {

    public final boolean compactMode;

    public RealEstatePagerAdapter(RealEstateActivity activity, boolean compactMode) {
        super(activity);
        this.compactMode = compactMode;
    }

    @Override
    public final int a() {
        return 4;
    }

    @Override
    public final d0.r_2 o(int position) {
        switch (position) {
            case 0:
                return new RealEstateBrowseFragment();
            case 1:
                return new SavedListingsFragment();
            case 2:
                // Compact mode puts the agent status page in the third slot instead of the
                // post-listing page.
                return compactMode ? new AgentStatusFragment() : new RealEstatePostListingFragment();
            case 3:
                return new RealEstateMoreFragment();
            default:
                return new RealEstateBrowseFragment();
        }
    }
}
