/*
 * Narrows the insurance brand or model list to names containing the query, ignoring case, and
 * writes the result into the adapter's shown list. kind 0 casts the adapter to
 * InsuranceBrandAdapter and any other value to InsuranceModelAdapter, so a mismatched pair throws.
 * As with any android.widget.Filter, performFiltering runs on a worker thread and builds a new
 * list. publishResults then runs on the main thread, clears the shown list, copies the result in
 * and calls d.
 */
package app.adapter;

import android.widget.Filter;

import com.shop.pelmetix.models.InsuranceBrand;
import com.shop.pelmetix.models.InsuranceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import t0.S_2;

public final class ItemFilter extends Filter {
    public final int kind;

    public final S_2 adapter;

    public ItemFilter(S_2 adapter, int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        switch (kind) {
            case 0: {
                ArrayList<InsuranceBrand> filtered = new ArrayList<>();
                // Null or blank input becomes an empty query, which keeps every brand. Locale.US
                // makes case folding independent of the device locale, so " AL " becomes "al" and
                // matches both "Alpha" and "Metal".
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.US);
                if (query.isEmpty()) {
                    filtered.addAll(((InsuranceBrandAdapter) adapter).brands);
                } else {
                    for (InsuranceBrand brand : ((InsuranceBrandAdapter) adapter).brands) {
                        // Brands with a null name are dropped once a query is set, but kept when
                        // the query is empty.
                        if (brand.getName() != null
                                && brand.getName().toLowerCase(Locale.US).contains(query)) {
                            filtered.add(brand);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }
            default: {
                ArrayList<InsuranceModel> filtered = new ArrayList<>();
                // Same query rules as the brand branch, applied to models.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.US);
                if (query.isEmpty()) {
                    filtered.addAll(((InsuranceModelAdapter) adapter).models);
                } else {
                    for (InsuranceModel model : ((InsuranceModelAdapter) adapter).models) {
                        if (model.getName() != null
                                && model.getName().toLowerCase(Locale.US).contains(query)) {
                            filtered.add(model);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }
        }
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        switch (kind) {
            case 0: {
                ((InsuranceBrandAdapter) adapter).filteredBrands.clear();
                // A null values field leaves the shown list empty.
                if (results.values != null) {
                    ((InsuranceBrandAdapter) adapter).filteredBrands.addAll((List<InsuranceBrand>) results.values);
                }
                ((InsuranceBrandAdapter) adapter).d();
                break;
            }
            default: {
                ((InsuranceModelAdapter) adapter).filteredModels.clear();
                if (results.values != null) {
                    ((InsuranceModelAdapter) adapter).filteredModels.addAll((List<InsuranceModel>) results.values);
                }
                ((InsuranceModelAdapter) adapter).d();
                break;
            }
        }
    }
}
