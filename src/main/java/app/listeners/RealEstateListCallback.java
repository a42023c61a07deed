/*
 * Applies one page of real-estate listing results to MyRealEstateListingsActivity. It first clears
 * the loading flag, the loading view and the refresh indicator. On success it appends the page's
 * items to the activity's accumulated listings, updates hasMore and currentPage from the
 * pagination, and submits a copy to the adapter. On failure it shows a toast and keeps whatever
 * was already loaded.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.MyRealEstateListingsActivity;
import com.shop.pelmetix.models.RealEstateListResponse;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class RealEstateListCallback implements ResultCallback {
    public final MyRealEstateListingsActivity activity;

    public RealEstateListCallback(MyRealEstateListingsActivity myRealEstateListingsActivity) {
        this.activity = myRealEstateListingsActivity;
    }

    @Override
    public void onResult(OperationResult operationResult) {
        MyRealEstateListingsActivity myRealEstateListingsActivity = this.activity;
        // Returns before touching any state or view once the activity is finishing or destroyed.
        if (myRealEstateListingsActivity.isFinishing() || myRealEstateListingsActivity.isDestroyed()) {
            return;
        }
        // Reset before the result is checked, so a failed page still allows another load attempt.
        myRealEstateListingsActivity.isLoadingMore = false;
        myRealEstateListingsActivity.loadingView.setVisibility(View.GONE);
        myRealEstateListingsActivity.swipeRefresh.setRefreshing(false);
        if (operationResult.isSuccess() && operationResult.data != null) {
            RealEstateListResponse realEstateListResponse = (RealEstateListResponse) operationResult.data;
            List items = realEstateListResponse.getItems();
            ArrayList arrayList = myRealEstateListingsActivity.listings;
            if (items != null) {
                arrayList.addAll(items);
            }
            RealEstateListResponse.Pagination pagination = realEstateListResponse.getPagination();
            if (pagination != null) {
                myRealEstateListingsActivity.hasMore = pagination.hasMore();
                if (myRealEstateListingsActivity.hasMore) {
                    // The page advances only when the server reports more, so a page with hasMore
                    // false leaves currentPage unchanged.
                    myRealEstateListingsActivity.currentPage++;
                }
            } else {
                // No pagination block counts as the last page.
                myRealEstateListingsActivity.hasMore = false;
            }
            // A new ArrayList is passed, so the adapter gets a separate list object from listings,
            // which later pages keep appending to.
            myRealEstateListingsActivity.adapter.submitList(new ArrayList(arrayList));
            myRealEstateListingsActivity.emptyView.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        String str = operationResult.message;
        if (str == null) {
            str = "خطا در بارگذاری";
        }
        Toast.makeText(myRealEstateListingsActivity, str, Toast.LENGTH_SHORT).show();
        // Based on all listings loaded so far, so a failed later page does not show the empty view
        // over earlier results.
        myRealEstateListingsActivity.emptyView.setVisibility(myRealEstateListingsActivity.listings.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
