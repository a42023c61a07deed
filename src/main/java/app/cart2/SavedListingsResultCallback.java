/*
 * Applies one saved-listings page response to SavedListingsFragment. It drops the result when the
 * fragment's v() is null or its O flag is set. Otherwise it clears the loading flag and spinners,
 * then either appends items and updates paging and empty/list visibility, or shows an error whose
 * display depends on whether anything is already listed.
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

public final class SavedListingsResultCallback implements ResultCallback {
    public final SavedListingsFragment owner;

    public SavedListingsResultCallback(SavedListingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(OperationResult r) {
        SavedListingsFragment fragment = this.owner;
        // The skip happens before loading is reset, so a result dropped here leaves the fragment's
        // loading flag set.
        if (fragment.v() == null || fragment.O) {
            return;
        }
        // Cleared before any branch, so success and failure both allow the next load.
        fragment.loading = false;
        fragment.loadingView.setVisibility(View.GONE);
        fragment.loadMoreView.setVisibility(View.GONE);
        fragment.swipeRefreshLayout.setRefreshing(false);
        boolean success = r.isSuccess();
        ArrayList<RealEstateListing> listings = fragment.listings;
        if (success) {
            Object data = r.data;
            if (data != null) {
                RealEstateListResponse response = (RealEstateListResponse) data;
                List<RealEstateListing> items = response.getListings();
                if (items != null) {
                    // Appends rather than replaces. A reset load has already emptied the list in
                    // SavedListingsFragment.
                    listings.addAll(items);
                }
                RealEstateListResponse.Pagination pagination = response.getPagination();
                if (pagination != null) {
                    // page advances only when the server reports a next page. After page 1 with
                    // hasNextPage true, the next request asks for page 2; otherwise page stays and
                    // hasMore stops further loads.
                    fragment.hasMore = pagination.hasNextPage();
                    if (fragment.hasMore) {
                        fragment.page++;
                    }
                } else {
                    // A missing pagination block is treated as the last page.
                    fragment.hasMore = false;
                }
                // A fresh copy is submitted each time so the adapter does not hold the mutable
                // list.
                fragment.adapter.submitList(new ArrayList<>(listings));
                if (listings.isEmpty()) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.listingsRecycler.setVisibility(View.GONE);
                    return;
                }
                fragment.emptyView.setVisibility(View.GONE);
                fragment.listingsRecycler.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached on failure and also on success with null data.
        String message = r.message;
        if (message == null) {
            message = "خطا در بارگذاری نشان\u200cها";
        }
        // With nothing loaded, the message goes into the panel text and the empty view is shown.
        // With rows already visible, a toast is used so existing items stay on screen.
        if (listings.isEmpty()) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.errorText.setText(message);
        } else {
            Toast.makeText(fragment.Z(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
