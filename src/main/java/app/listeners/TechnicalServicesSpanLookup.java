/*
 * Tells a GridLayoutManager how many columns each adapter position spans. The kind decides how
 * owner is cast: a ShopAdapter for kind 0 and a TechnicalServicesActivity otherwise, so passing
 * the other type throws ClassCastException.
 */
package app.listeners;

import app.adapter.ShopAdapter;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.repository.BaseRepository;

/**
 * Span size lookup: kind 0 for a category adapter,
 * any other kind for the groups of TechnicalServicesActivity.
 */
public final class TechnicalServicesSpanLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {

    public final int kind;
    public final Object owner;

    public TechnicalServicesSpanLookup(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (kind) {
            case 0:
                ShopAdapter categoryAdapter = (ShopAdapter) owner;
                // A position where c returns 0 spans 2 columns here, but spans the activity's
                // gridSpan in the other branch; every other position spans one column.
                if (categoryAdapter.c(position) == 0) return 2;
                return 1;
            default:
                TechnicalServicesActivity a = (TechnicalServicesActivity) owner;
                if (a.groupsAdapter.c(position) == 0) return a.gridSpan;
                return 1;
        }
    }
}
