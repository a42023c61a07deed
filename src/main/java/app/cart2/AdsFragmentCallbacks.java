/*
 * Groups the ads screen's callbacks in one class. onResult rebuilds the category chips from a
 * category list response, onScrollChange requests the next page when the scroll view reaches its
 * bottom, and onRefresh restarts the list. Each callback works on the fragment's shared fields, so
 * the chip checks follow categoryId and the paging follows page, lastPage and loading.
 */
package app.cart2;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.refresh.DataCallback;
import app.widget.ScrollChangeListener;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.Chip;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.Collection;
import java.util.Iterator;

public final class AdsFragmentCallbacks implements ResultCallback, ScrollChangeListener, DataCallback {
    public final AdsFragment fragment;

    public AdsFragmentCallbacks(AdsFragment adsFragment) { this.fragment = adsFragment; }

    @Override
    public final void onResult(OperationResult resource) {
        AdsFragment adsFragment = this.fragment;
        // Failed results, and results that arrive after the fragment is detached, are dropped and
        // the old chips stay.
        if (!adsFragment.isAdded() || !resource.isSuccess()) {
            return;
        }
        Object data = resource.data;
        if (data != null) {
            adsFragment.categories.clear();
            adsFragment.categories.addAll((Collection) data);
            // The chips are rebuilt from scratch; an "all" chip comes first and is checked when no
            // category is chosen.
            adsFragment.categoryChips.removeAllViews();
            Chip chip = new Chip(adsFragment.requireContext(), null);
            chip.setText(("همه"));
            chip.setCheckable(true);
            chip.setChecked(adsFragment.categoryId == 0);
            chip.setOnClickListener(new ActionClickListener2(25, adsFragment, chip));
            adsFragment.categoryChips.addView(chip);
            Iterator<AdCategory> categoryIterator = adsFragment.categories.iterator();
            while(categoryIterator.hasNext()) {
                AdCategory category = categoryIterator.next();
                // Only top-level categories get chips; child categories stay in the list without
                // one. Example: with categoryId 3 and categories 3 (no parent) and 7 (parent 3),
                // the chips are "all", unchecked, and 3, checked.
                if (category.getParentId() == null) {
                    Chip categoryChip = new Chip(adsFragment.requireContext(), null);
                    categoryChip.setText(category.getName());
                    categoryChip.setCheckable(true);
                    categoryChip.setChecked(adsFragment.categoryId == category.getId());
                    categoryChip.setOnClickListener(new ActionClickListener(adsFragment, category, categoryChip, 12));
                    adsFragment.categoryChips.addView(categoryChip);
                }
            }
        }
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int n) {
        AdsFragment adsFragment = this.fragment;
        // canScrollVertically(1) returning false means the content cannot scroll further down, so
        // the bottom has been reached.
        if (!adsFragment.loading && !nestedScrollView.canScrollVertically(1)) {
            if ((adsFragment.page < adsFragment.lastPage) && !adsFragment.loading) {
                adsFragment.loading = true;
                adsFragment.loadAds(adsFragment.page + 1, true);
            }
        }
    }

    @Override
    public final void onRefresh() { this.fragment.resetAndLoad(); }
}
