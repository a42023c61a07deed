/*
 * Reacts to a new brand list. It hides the fragment's progress bar and fills both the adapter's
 * full and filtered lists with the new items. It then reselects the brand id stored in the draft,
 * so the saved choice stays highlighted after a reload.
 */
package app.insurance.ui;

import app.adapter.InsuranceBrandAdapter;

import android.view.View;

import androidx.lifecycle.Observer;

import com.shop.pelmetix.models.InsuranceDraft;

import java.util.List;

/** بروزرسانی لیست برندهای نمایش داده‌شده با رسیدن داده‌ی جدید. */
public final class BrandListObserver implements Observer {
    public final InsuranceBrandFragment fragment;

    public BrandListObserver(InsuranceBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        InsuranceBrandFragment f = this.fragment;
        f.progressBar.setVisibility(View.GONE);
        // A null or empty list keeps the adapter's current contents, but the progress bar has
        // already been hidden in either case.
        if (list == null || list.isEmpty()) return;
        InsuranceBrandAdapter a = f.brandAdapter;
        a.brands.clear(); a.brands.addAll(list);
        a.filteredBrands.clear(); a.filteredBrands.addAll(list);
        a.selectedId = -1; a.notifyDataSetChanged();

        InsuranceDraft draft = f.draftHolder.getDraft();
        if (draft.getBrandId() != null) {
            int brandId = draft.getBrandId();
            // selectedId was just set to -1, so this holds for any stored id other than -1; the
            // row for -1 is redrawn only if the adapter finds one.
            if (a.selectedId != brandId) {
                int oldPos = a.findPositionById(a.selectedId);
                a.selectedId = brandId;
                int newPos = a.findPositionById(brandId);
                if (oldPos >= 0) a.notifyItemChanged(oldPos);
                if (newPos >= 0) a.notifyItemChanged(newPos);
            }
        }
    }
}
