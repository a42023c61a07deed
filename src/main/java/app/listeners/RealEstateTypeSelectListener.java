/*
 * Keeps a BottomNavigationView in step with a pager: when a page is selected, the menu item at the
 * same index in itemIds is selected.
 */
package app.listeners;

import com.shop.pelmetix.activities.RealEstateActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import pager.PageChangeCallback;

public final class RealEstateTypeSelectListener extends PageChangeCallback {
    public final RealEstateActivity activity;
    /**
     * Menu item ids indexed by page position, so itemIds[i] is the item for page i.
     */
    public final int[] itemIds;

    public RealEstateTypeSelectListener(RealEstateActivity realEstateActivity, int[] iArr) {
        this.activity = realEstateActivity;
        this.itemIds = iArr;
    }

    @Override
    public final void onPageSelected(int position) {
        RealEstateActivity realEstateActivity = this.activity;
        // hasPendingSetup is set around setSelectedItemId, so if selecting the item leads back
        // into onPageSelected, that nested call returns at once instead of looping.
        if (realEstateActivity.hasPendingSetup) {
            return;
        }
        BottomNavigationView navigationBar = realEstateActivity.bottomNav;
        // A missing bottomNav, or a position outside itemIds (for example 3 with three ids), is
        // ignored.
        if (navigationBar == null || position < 0 || position >= this.itemIds.length) {
            return;
        }
        realEstateActivity.hasPendingSetup = true;
        navigationBar.setSelectedItemId(this.itemIds[position]);
        realEstateActivity.hasPendingSetup = false;
    }
}
