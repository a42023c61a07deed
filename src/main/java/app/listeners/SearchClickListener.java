/*
 * Routes clicks on SearchActivity controls by an action code. Code 0 opens ProductFilterSheet
 * seeded with the activity's current filters. Code 1 clears the query and shows recent queries.
 * Code 2 deletes the saved recent queries and redraws. Any other value closes the screen after
 * FcmHelper.overrideSlideInLeft.
 */
package app.listeners;

import android.view.View;

import app.cart2.ProductFilterSheet;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SearchActivity searchActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SearchActivity.DEFAULT_TAB;
                d0.L fragmentManager = searchActivity.u();
                // The sheet is built from the activity's current price range, category, sort
                // order, rating and in-stock flag, so it opens showing the active filters.
                ProductFilterSheet.newInstance("search_filter", searchActivity.minPrice, searchActivity.maxPrice, searchActivity.categoryId, searchActivity.sortOrder, searchActivity.minRating, searchActivity.inStockOnly).h0(fragmentManager, "ProductFilterBottomSheet");
                return;
            case 1:
                searchActivity.searchInput.setText("");
                // currentQuery is reset as well as the text field, because SearchResultCallback
                // drops responses whose query no longer equals currentQuery.
                searchActivity.currentQuery = "";
                searchActivity.showRecentQueries();
                return;
            case 2:
                int i3 = SearchActivity.DEFAULT_TAB;
                // apply updates the in-memory preferences at once, so a read of recent_queries
                // made right afterwards already finds it removed.
                searchActivity.getSharedPreferences("pelmetix_search", 0).edit().remove("recent_queries").apply();
                searchActivity.showRecentQueries();
                return;
            default:
                int i4 = SearchActivity.DEFAULT_TAB;
                FcmHelper.overrideSlideInLeft(searchActivity);
                searchActivity.finish();
                return;
        }
    }
}
