package app.sorting;

import com.shop.pelmetix.models.SpecialistCategory;

import java.util.Comparator;

/**
 * Orders specialist categories by their sort_order, lowest first: kind 2 sorts the root groups,
 * kind 3 the children of one group.
 */
public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((SpecialistCategory) a).getSortOrder(), ((SpecialistCategory) b).getSortOrder());
    }
}
