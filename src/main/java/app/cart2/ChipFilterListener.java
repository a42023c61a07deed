/*
 * Turns swipe-to-refresh and chip selection on the browse screen into reloads of the host's
 * listings. A chip change first sets the host's listing-type filter.
 */
package app.cart2;

import app.res.ViewIds;
import chip.CheckedChipsListener;
import app.refresh.RefreshListener;

import java.util.ArrayList;

public final class ChipFilterListener implements RefreshListener, CheckedChipsListener {

        public final RealEstateBrowseFragment host;

        public ChipFilterListener(RealEstateBrowseFragment host) {
            this.host = host;
        }

        @Override
    public void onRefresh() {
            host.loadListings(true);
        }

        @Override
    public void onChipSelectionChanged(ArrayList selectedIds) {
            // An empty selection leaves both the filter and the list untouched.
            if (selectedIds.isEmpty()) return;
            // Only the first selected id counts. An unknown id keeps the previous type but still
            // triggers a reload.
            int checkedId = (Integer) selectedIds.get(0);
            if (checkedId == ViewIds.chipAll) host.listingType = null;
            else if (checkedId == ViewIds.chipSale) host.listingType = "sale";
            else if (checkedId == ViewIds.chipRent) host.listingType = "rent";
            else if (checkedId == ViewIds.chipShortStay) host.listingType = "short_stay";
            else if (checkedId == ViewIds.chipJointVenture) host.listingType = "joint_venture";
            host.loadListings(true);
    }
}
