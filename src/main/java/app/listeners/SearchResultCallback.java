/*
 * Handles a search response for SearchActivity in one of two modes chosen at construction. Mode 0
 * passes the data to showProductResults as paginated product results. Any other mode reads a
 * SearchResponse and merges its stores into the store adapter. Both modes drop the result if the
 * activity is closing, clear the loading indicators, and ignore responses whose tab, query or page
 * no longer match the activity. A matching success moves currentPage to the page after the one
 * requested, and a failure shows the server message or a default error string.
 */
package app.listeners;

import android.view.View;

import app.res.StringResources;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.models.PaginatedData;
import com.shop.pelmetix.models.SearchResponse;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultCallback implements ResultCallback {
    public final int mode;
    public final SearchActivity activity;
    /**
     * True means this page's items replace the shown list, and false means they are appended.
     */
    public final boolean replace;
    /**
     * The tab the request was made for, checked against currentTab.
     */
    public final int requestId;
    public final String query;
    public final int page;

    public SearchResultCallback(SearchActivity searchActivity, int i, String str, int i2, boolean z, int i3) {
        this.mode = i3;
        this.activity = searchActivity;
        this.requestId = i;
        this.query = str;
        this.page = i2;
        this.replace = z;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        SearchActivity searchActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = SearchActivity.DEFAULT_TAB;
                if (searchActivity.isFinishing() || searchActivity.isDestroyed()) {
                    return;
                }
                // Loading state is cleared before the staleness check, so even a discarded
                // response stops the indicators.
                searchActivity.isLoading = false;
                searchActivity.setLoadingState(false);
                searchActivity.loadMoreProgress.setVisibility(View.GONE);
                // Ignore responses that belong to an outdated tab, query or page
                if (this.requestId != searchActivity.currentTab || !this.query.equals(searchActivity.currentQuery) || this.page != searchActivity.currentPage) {
                    return;
                }
                if (operationResult.isSuccess() && operationResult.data != null) {
                    searchActivity.showProductResults((PaginatedData) operationResult.data, this.replace);
                    // Set from the request's page rather than incremented, e.g. a response for
                    // page 2 sets currentPage to 3.
                    searchActivity.currentPage = this.page + 1;
                    return;
                } else if (operationResult.isSuccess()) {
                    searchActivity.showProductResults(null, this.replace);
                    searchActivity.currentPage = this.page + 1;
                    return;
                } else {
                    String str = operationResult.message;
                    // A null or empty server message falls back to the error_search_server string.
                    searchActivity.showSearchError((str == null || str.isEmpty()) ? searchActivity.getString(StringResources.error_search_server) : str);
                    return;
                }
            default:
                int i2 = SearchActivity.DEFAULT_TAB;
                if (searchActivity.isFinishing() || searchActivity.isDestroyed()) {
                    return;
                }
                searchActivity.isLoading = false;
                searchActivity.setLoadingState(false);
                searchActivity.loadMoreProgress.setVisibility(View.GONE);
                if (this.requestId != searchActivity.currentTab || !this.query.equals(searchActivity.currentQuery) || this.page != searchActivity.currentPage) {
                    return;
                }
                // Unlike mode 0, a success with null data falls through to the error branch here.
                if (operationResult.isSuccess() && operationResult.data != null) {
                    PaginatedData stores = ((SearchResponse) operationResult.data).getStores();
                    // Copies the list read from storeAdapter.d.f into a new ArrayList. The copy is
                    // cleared when replace is set and then extended with the new items, e.g. 10
                    // entries plus 5 new submits 15, or 5 when replacing.
                    ArrayList arrayList = new ArrayList(searchActivity.storeAdapter.d.f);
                    List items = stores != null ? stores.getItems() : null;
                    // A missing stores block or item list is treated as an empty page, so the
                    // empty state and page counter still update.
                    if (items == null) {
                        items = new ArrayList();
                    }
                    if (this.replace) {
                        arrayList.clear();
                    }
                    arrayList.addAll(items);
                    searchActivity.storeAdapter.submitList(arrayList);
                    // hasMore is false when the stores block is absent.
                    searchActivity.hasMore = stores != null && stores.hasMore();
                    // The empty state is driven by the merged list's size, with the current query
                    // formatted into the subtitle.
                    searchActivity.updateEmptyState(searchActivity.getString(StringResources.search_no_stores_title), arrayList.size(), searchActivity.getString(StringResources.search_no_stores_subtitle_format, searchActivity.currentQuery));
                    searchActivity.currentPage = this.page + 1;
                    return;
                } else {
                    String str2 = operationResult.message;
                    searchActivity.showSearchError((str2 == null || str2.isEmpty()) ? searchActivity.getString(StringResources.error_search_server) : str2);
                    return;
                }
        }
    }
}
