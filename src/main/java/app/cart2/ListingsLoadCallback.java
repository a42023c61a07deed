/*
 * Receives one page of listings for the browse screen and appends it to the host's accumulated
 * list. It then updates the paging state, the adapter and the empty or error display. Every reply
 * that arrives while the fragment is attached resets the host's loading flag, progress views and
 * refresh spinner, success or not, so a new load can start.
 */
package app.cart2;

import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.models.RealEstateListResponse;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class ListingsLoadCallback implements ResultCallback {

        public final RealEstateBrowseFragment host;

        public ListingsLoadCallback(RealEstateBrowseFragment host) {
            this.host = host;
        }

        @Override
    public void onResult(OperationResult result) {
            // Returns before touching any state once detached, so the loading flag is not cleared
            // in that case.
            if (host.getContext() == null || host.detached) return;

            host.loading = false;
            host.loadingView.setVisibility(View.GONE);
            host.loadMoreView.setVisibility(View.GONE);
            host.swipeRefreshLayout.setRefreshing(false);

            if (result.isSuccess() && result.data != null) {
                RealEstateListResponse response = (RealEstateListResponse) result.data;
                List<RealEstateListing> newItems = response.getListings();
                // Items are appended, not replaced; clearing the list for a fresh load must happen
                // before the request.
                if (newItems != null) host.listings.addAll(newItems);

                RealEstateListResponse.Pagination pagination = response.getPagination();
                if (pagination != null) {
                    // The page number advances only when more pages exist: with page 2 and hasMore
                    // true the next load asks for page 3, and with hasMore false it stays at 2.
                    host.hasMore = pagination.hasMore();
                    if (host.hasMore) host.page++;
                } else {
                    // Without pagination data, no further pages are assumed.
                    host.hasMore = false;
                }

                // A fresh copy is submitted so later appends to host.listings do not alter the
                // list handed to the adapter.
                host.adapter.submitList(new ArrayList<>(host.listings));

                if (host.listings.isEmpty()) {
                    host.emptyView.setVisibility(View.VISIBLE);
                    host.listingsRecycler.setVisibility(View.GONE);
                } else {
                    host.emptyView.setVisibility(View.GONE);
                    host.listingsRecycler.setVisibility(View.VISIBLE);
                }
            } else {
                String msg = result.message != null ? result.message : "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0622\u06af\u0647\u06cc\u200c\u0647\u0627";
                // A failure with nothing loaded shows the full error view; with items already on
                // screen only a toast appears, so they stay visible.
                if (host.listings.isEmpty()) host.showError(msg);
                else Toast.makeText(host.requireContext(), msg, Toast.LENGTH_SHORT).show();
            }
    }
}
