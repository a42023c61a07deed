/*
 * Handles the result of loading one page of advisors into RealEstateAdvisorsActivity. Results that
 * arrive while the activity is finishing or destroyed are dropped. Otherwise every loading
 * indicator is cleared, the received items are appended to the activity's advisors list, hasMore
 * and page are updated from the pagination, and a fresh copy of the list goes to the adapter. A
 * failed call, or a success with null data, falls through to the error path, which shows a full
 * error state only when nothing is loaded yet.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.RealEstateAdvisorsActivity;
import com.shop.pelmetix.models.RealEstateAdvisorListResponse;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class AdvisorListCallback implements ResultCallback {
    public final RealEstateAdvisorsActivity activity;

    public AdvisorListCallback(RealEstateAdvisorsActivity realEstateAdvisorsActivity) {
        this.activity = realEstateAdvisorsActivity;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        RealEstateAdvisorsActivity realEstateAdvisorsActivity = this.activity;
        // A late response can arrive after the activity's views are torn down, so nothing is
        // touched unless the activity is still alive.
        if (!realEstateAdvisorsActivity.isFinishing()) {
            if (!realEstateAdvisorsActivity.isDestroyed()) {
                // loading is reset before any branch, so the next page request can start whether
                // this one succeeded or failed.
                realEstateAdvisorsActivity.loading = false;
                realEstateAdvisorsActivity.loadingView.setVisibility(View.GONE);
                realEstateAdvisorsActivity.loadMoreView.setVisibility(View.GONE);
                realEstateAdvisorsActivity.swipeRefreshLayout.setRefreshing(false);
                if (operationResult.isSuccess()) {
                    RealEstateAdvisorListResponse data = (RealEstateAdvisorListResponse) operationResult.data;
                    if (data != null) {
                        ArrayList advisors = realEstateAdvisorsActivity.advisors;
                        List advisorList = data.getItems();
                        if (advisorList != null) {
                            // Items are appended, never replaced here, so after pages 1, 2 and 3
                            // arrive the list holds all three pages in order.
                            advisors.addAll(advisorList);
                        }
                        RealEstateAdvisorListResponse.Pagination pagination = data.getPagination();
                        if (pagination != null) {
                            realEstateAdvisorsActivity.hasMore = pagination.hasMore();
                            // page advances only when the server reports more, so it stays on the
                            // last page once hasMore is false; a missing pagination block also
                            // ends paging.
                            if (realEstateAdvisorsActivity.hasMore) {
                                realEstateAdvisorsActivity.page++;
                            }
                        } else {
                            realEstateAdvisorsActivity.hasMore = false;
                        }
                        // A new ArrayList is passed rather than advisors itself, so the adapter's
                        // list is not changed by later addAll calls on advisors.
                        realEstateAdvisorsActivity.adapter.n(new ArrayList<>(advisors));
                        if (advisors.isEmpty()) {
                            realEstateAdvisorsActivity.emptyView.setVisibility(View.VISIBLE);
                            realEstateAdvisorsActivity.recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        realEstateAdvisorsActivity.emptyView.setVisibility(View.GONE);
                        realEstateAdvisorsActivity.recyclerView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Reached on failure or on success with null data; a null message is replaced by a
                // fixed fallback text.
                String str = operationResult.message;
                if (str == null) {
                    str = "خطا در بارگذاری مشاوران";
                }
                // When advisors are already on screen, a full error view would hide them, so only
                // a short toast is shown.
                if (realEstateAdvisorsActivity.advisors.isEmpty()) {
                    realEstateAdvisorsActivity.showError(str);
                } else {
                    Toast.makeText(realEstateAdvisorsActivity, str, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
