/*
 * Handles the result of one paged advisor-listings load for a listings screen. It clears every
 * loading indicator, appends the page's listings to the screen's growing list, moves the page
 * counter forward when more pages exist, and then passes a copy of the list to the adapter. On
 * failure it shows a full-screen error only when nothing has been loaded yet. Otherwise it shows a
 * short toast, so the pages already on screen stay visible.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.RealEstateAdvisorListingsActivity;
import com.shop.pelmetix.models.RealEstateListResponse;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class AdvisorListingsCallback
        implements ResultCallback {

    public final RealEstateAdvisorListingsActivity activity;

    public AdvisorListingsCallback(
            RealEstateAdvisorListingsActivity v
    ) {
        this.activity = v;
    }

    @Override
    public void onResult(OperationResult result) {

        RealEstateAdvisorListingsActivity v = activity;

        // A result that arrives while the activity is finishing or already destroyed would touch
        // views that are being torn down, so the method returns without changing any state.
        if (v.isFinishing() || v.isDestroyed()) {
            return;
        }

        // The loading flag and all three progress indicators are reset before the branch, so
        // success and failure both leave the screen idle and ready for another request.
        v.isLoading = false;
        v.loadingView.setVisibility(View.GONE);
        v.loadMoreProgress.setVisibility(View.GONE);
        v.swipeRefresh.setRefreshing(false);

        if (result.isSuccess() && result.data != null) {

            RealEstateListResponse resp =
                    (RealEstateListResponse) result.data;

            List<RealEstateListing> newListings =
                    resp.getListings();

            if (newListings != null) {
                // The page is appended, not swapped in, so the screen's list builds up page by
                // page. A null page list leaves it unchanged.
                v.listings.addAll(newListings);
            }

            RealEstateListResponse.Pagination pagination =
                    resp.getPagination();

            if (pagination != null) {
                v.hasMore = pagination.hasMore();
                // currentPage goes up only when the server reports another page. A response with
                // no pagination block counts as the last page.
                if (v.hasMore) v.currentPage++;
            } else {
                v.hasMore = false;
            }

            // A fresh copy is submitted, so the adapter never holds the same list object that
            // later pages add to.
            v.listingsAdapter.submitList(
                    new ArrayList<>(v.listings)
            );

            // The empty view and the list swap visibility based on the whole list, not just this
            // page.
            if (v.listings.isEmpty()) {
                v.emptyView.setVisibility(View.VISIBLE);
                v.listingsRecycler.setVisibility(View.GONE);
            } else {
                v.emptyView.setVisibility(View.GONE);
                v.listingsRecycler.setVisibility(View.VISIBLE);
            }

        } else {

            // A built-in message is used when the failed result carries none.
            String msg = result.message != null
                    ? result.message
                    : "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0622\u06af\u0647\u06cc\u200c\u0647\u0627";

            // With nothing loaded, the error takes over the screen. Once rows are showing, a toast
            // keeps them in place.
            if (v.listings.isEmpty()) {
                v.showError(msg);
            } else {
                Toast.makeText(
                        v,
                        msg,
                        Toast.LENGTH_SHORT
                ).show();
            }

        }
    }
}
