/*
 * Click handler for the two buttons of ProductFilterSheet, with the branch chosen by the action
 * code given at construction: 0 reads and checks the sheet's inputs, and any other value resets
 * them. Both paths build a bundle with the same six keys and pass it with the sheet's request key
 * to x().X, then call i0 on the sheet. The handler reads the sheet's public view fields directly,
 * so it relies on K having bound them before the listener is attached.
 */
package app.cart2;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.res.ViewIds;

import com.shop.pelmetix.models.Category;

import java.util.Iterator;

public final class FilterActionListener implements View.OnClickListener {
    /**
     * Only onClick reads this. ProductFilterSheet passes 0 for its apply button and 1 for its
     * clear button, and every non-zero value takes the reset branch.
     */
    public final int action;
    public final ProductFilterSheet sheet;

    public FilterActionListener(ProductFilterSheet productFilterSheet, int i) {
        this.action = i;
        this.sheet = productFilterSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ProductFilterSheet productFilterSheet = this.sheet;
                long minPrice;
                long maxPrice;
                try {
                    // A blank or null field counts as 0, which the range check below and K both
                    // treat as no bound. For example, an empty min field and "500" in max give
                    // minPrice 0 and maxPrice 500.
                    String minText = productFilterSheet.minPriceInput.getText() != null ? productFilterSheet.minPriceInput.getText().toString().trim() : "";
                    String maxText = productFilterSheet.maxPriceInput.getText() != null ? productFilterSheet.maxPriceInput.getText().toString().trim() : "";
                    minPrice = !minText.isEmpty() ? Long.parseLong(minText) : 0L;
                    maxPrice = !maxText.isEmpty() ? Long.parseLong(maxText) : 0L;
                } catch (NumberFormatException e) {
                    Toast.makeText(productFilterSheet.Z(), "\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The order check only applies when both bounds are set. Min 800 with max 0 passes
                // as an open upper bound, but min 800 with max 500 shows a toast and stops.
                if (minPrice > 0 && maxPrice > 0 && minPrice > maxPrice) {
                    Toast.makeText(productFilterSheet.Z(), "\u062d\u062f\u0627\u0642\u0644 \u0642\u06cc\u0645\u062a \u0646\u0628\u0627\u06cc\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u062d\u062f\u0627\u06a9\u062b\u0631 \u0628\u0627\u0634\u062f", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts from the id the sheet was opened with, and the first category whose name
                // equals the dropdown text replaces it. With no loaded categories, or no exact
                // match, the original id is sent.
                int i = productFilterSheet.categoryId;
                String obj = productFilterSheet.categoryDropdown.getText() != null ? productFilterSheet.categoryDropdown.getText().toString() : "";
                Iterator it = productFilterSheet.categories.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Category category = (Category) it.next();
                    if (category.getName().equals(obj)) {
                        i = category.getId();
                        break;
                    }
                }
                // getCheckedRadioButtonId returns -1 when nothing is checked, so no selection, or
                // rbNewest, leaves the key at "newest".
                int checkedRadioButtonId = productFilterSheet.sortGroup.getCheckedRadioButtonId();
                String str = "newest";
                if (checkedRadioButtonId == ViewIds.rbCheapest) {
                    str = "cheapest";
                } else if (checkedRadioButtonId == ViewIds.rbExpensive) {
                    str = "expensive";
                } else if (checkedRadioButtonId == ViewIds.rbPopular) {
                    str = "popular";
                } else if (checkedRadioButtonId == ViewIds.rbBestselling) {
                    str = "bestselling";
                } else if (checkedRadioButtonId == ViewIds.rbDiscount) {
                    str = "discount";
                }
                int checkedChipId = productFilterSheet.ratingChipGroup.getCheckedChipId();
                // Each chip maps to a fixed minimum, and no checked chip gives 0.0. This is the
                // reverse of the thresholds K uses to preselect a chip, so 4.5, 4.0 and 3.0
                // round-trip unchanged.
                float f = checkedChipId == ViewIds.chipRating3 ? 3.0f : checkedChipId == ViewIds.chipRating4 ? 4.0f : checkedChipId == ViewIds.chipRating45 ? 4.5f : 0.0f;
                boolean isChecked = productFilterSheet.inStockSwitch.isChecked();
                Bundle bundle = new Bundle();
                bundle.putLong("min_price", minPrice);
                bundle.putLong("max_price", maxPrice);
                bundle.putInt("category_id", i);
                bundle.putString("sort", str);
                bundle.putFloat("min_rating", f);
                bundle.putBoolean("in_stock", isChecked);
                // Same fallback key that J uses when no request key was supplied.
                String str2 = productFilterSheet.requestKey;
                if (str2 == null) {
                    str2 = "product_filter";
                }
                productFilterSheet.x().X(bundle, str2);
                productFilterSheet.i0();
                return;
            default:
                // The reset path puts every control back to its default and sends a bundle of
                // defaults at once, so no separate apply press is needed.
                ProductFilterSheet productFilterSheet2 = this.sheet;
                productFilterSheet2.minPriceInput.setText("");
                productFilterSheet2.maxPriceInput.setText("");
                productFilterSheet2.sortGroup.check(ViewIds.rbNewest);
                productFilterSheet2.ratingChipGroup.clearCheck();
                productFilterSheet2.inStockSwitch.setChecked(false);
                // Index 0 is the entry SheetObserver prepends once categories load. Before that
                // the list is the empty one made by the constructor, and the dropdown text is left
                // as it is.
                if (!productFilterSheet2.categories.isEmpty()) {
                    productFilterSheet2.categoryDropdown.setText(((Category) productFilterSheet2.categories.get(0)).getName(), false);
                }
                // The values are fixed constants rather than read back from the views, so they do
                // not depend on the view updates above.
                Bundle bundle2 = new Bundle();
                bundle2.putLong("min_price", 0L);
                bundle2.putLong("max_price", 0L);
                bundle2.putInt("category_id", -1);
                bundle2.putString("sort", "newest");
                bundle2.putFloat("min_rating", 0.0f);
                bundle2.putBoolean("in_stock", false);
                String str3 = productFilterSheet2.requestKey;
                if (str3 == null) {
                    str3 = "product_filter";
                }
                productFilterSheet2.x().X(bundle2, str3);
                productFilterSheet2.i0();
                return;
        }
    }
}
