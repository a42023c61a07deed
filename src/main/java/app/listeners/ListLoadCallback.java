/*
 * Applies the result of one asynchronous load to a receiver picked by kind. The target field holds
 * that receiver and page holds the page the request asked for. Kinds 0 to 3 feed paged lists on
 * four activities, kind 5 picks a cart for checkout, kind 6 pages orders, and every other kind,
 * including 4, pages store products. The activity branches keep a next-page counter and drop stale
 * results, while the view-model branches store the page they loaded. The same object can also act
 * as a view callback that sets a side sheet's state from page.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.viewmodel.CheckoutViewModel;
import app.viewmodel.OrderListViewModel;
import app.viewmodel.StoreProductsViewModel;

import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;
import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.activities.NotificationsActivity;
import com.shop.pelmetix.activities.ReturnsActivity;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.MyServiceRequestsResponse;
import com.shop.pelmetix.models.NotificationListResponse;
import com.shop.pelmetix.models.PaginatedData;
import com.shop.pelmetix.models.ReturnListResponse;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import com.shop.pelmetix.utils.LocationStatus;

public final class ListLoadCallback implements ResultCallback, S.p_2 {
    /**
     * Selects the branch in onResult; any value without its own case goes to the store-products
     * branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Holds the requested page number for the list kinds, the cart id for kind 5, and the state
     * value passed to setState in a(View).
     */
    public final int page;

    public ListLoadCallback(Object thisRef, int paramPage, int kind) {
        this.kind = kind;
        target = thisRef;
        page = paramPage;
    }

    @Override
    public boolean a(View v) {
        ((com.google.android.material.sidesheet.SideSheetBehavior) target).setState(page);
        return true;
    }

    @Override
    public void onResult(OperationResult result) {
        switch (kind) {
            case 0:
                final InsuranceSubmissionsActivity activity = (InsuranceSubmissionsActivity) target;
                // A result that arrives after the activity has started closing is dropped without
                // touching its views.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                // The activity's page holds the next page to request, and each success below sets
                // it to page + 1, so only the result for that page is applied. For example, a page
                // 2 result that arrives after the counter was set back to 1 is ignored.
                if (page != activity.page) return;
                activity.loading = false;
                if (activity.loadMoreProgress != null) {
                    activity.loadMoreProgress.setVisibility(View.GONE);
                }
                if (activity.swipeRefresh != null) {
                    activity.swipeRefresh.setRefreshing(false);
                }
                // A success flag without data counts as failure. A failed first page replaces the
                // screen with the error state; later pages only show a toast and keep the rows
                // already loaded visible.
                if (!result.isSuccess() || result.data == null) {
                    String msg = result.message;
                    if (msg == null || msg.isEmpty()) {
                        msg = activity.getString(app.res.StringResources.insurance_submissions_load_failed);
                    }
                    if (page == 1) {
                        activity.showError(msg);
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        // These hide the loading, empty and error layouts in case one of them was
                        // showing, leaving the list area visible.
                        activity.loadingLayout.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.errorLayout.setVisibility(View.GONE);
                        if (activity.swipeRefresh != null) {
                            activity.swipeRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // For this kind the data is the item list itself, with no wrapper carrying
                    // paging info.
                    List list = (List) result.data;
                    if (page == 1) {
                        // Page 1 starts over instead of appending to rows from an earlier load.
                        activity.items.clear();
                    }
                    activity.items.addAll(list);
                    // A copy is submitted so later changes to items do not alter the list the
                    // adapter holds.
                    activity.submissionsAdapter.submitList(new ArrayList<>(activity.items));
                    // No paging info comes back, so a full page of 20 is taken to mean more may
                    // follow. Twenty items set hasMore and 13 clear it, but a final page of
                    // exactly 20 still reports more.
                    activity.hasMore = list.size() >= 20;
                    // Advancing the counter to page + 1 lets the guard above accept the next
                    // page's result and reject a repeat of this one.
                    activity.page = page + 1;
                    // Emptiness is judged on the accumulated list, so an empty later page never
                    // shows the empty state.
                    if (activity.items.isEmpty()) {
                        activity.showEmpty();
                    } else {
                        activity.loadingLayout.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.errorLayout.setVisibility(View.GONE);
                        if (activity.swipeRefresh != null) {
                            activity.swipeRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 1:
                final MyServiceRequestsActivity activity2 = (MyServiceRequestsActivity) target;
                if (activity2.isFinishing() || activity2.isDestroyed()) return;
                // This is the same stale-result check as kind 0, made against currentPage, which
                // this branch also advances to page + 1 on success.
                if (page != activity2.currentPage) return;
                activity2.isLoading = false;
                if (activity2.loadMoreProgress != null) {
                    activity2.loadMoreProgress.setVisibility(View.GONE);
                }
                if (activity2.swipeRefresh != null) {
                    activity2.swipeRefresh.setRefreshing(false);
                }
                if (!result.isSuccess() || result.data == null) {
                    String msg2 = result.message;
                    if (msg2 == null || msg2.isEmpty()) {
                        msg2 = activity2.getString(app.res.StringResources.services_requests_load_failed);
                    }
                    if (page == 1) {
                        activity2.showErrorState(msg2);
                    } else {
                        Toast.makeText(activity2, msg2, Toast.LENGTH_SHORT).show();
                        activity2.loadingLayout.setVisibility(View.GONE);
                        activity2.emptyLayout.setVisibility(View.GONE);
                        activity2.errorLayout.setVisibility(View.GONE);
                        if (activity2.swipeRefresh != null) {
                            activity2.swipeRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    MyServiceRequestsResponse response = (MyServiceRequestsResponse) result.data;
                    List items2 = response.getItems();
                    // A null item list is treated as an empty page, so the success path still runs
                    // and can show the empty state.
                    if (items2 == null) items2 = new ArrayList<>();
                    if (page == 1) {
                        activity2.requests.clear();
                    }
                    activity2.requests.addAll(items2);
                    activity2.adapter.submitList(new ArrayList<>(activity2.requests));
                    // Tab counts are refreshed only from the first page's response.
                    if (response.getCounts() != null && page == 1) {
                        // index 0 holds the total, 1-4 the per-status counts
                        int[] counts = new int[5];
                        MyServiceRequestsResponse.Counts c = response.getCounts();
                        // For example, open 3, active 2, completed 5 and cancelled 1 give 11 for
                        // the first tab.
                        int all = c.getOpen() + c.getActive() + c.getCompleted() + c.getCancelled();
                        counts[0] = all;
                        counts[1] = c.getOpen();
                        counts[2] = c.getActive();
                        counts[3] = c.getCompleted();
                        counts[4] = c.getCancelled();
                        // update tab texts
                        for (int idx = 0; idx < Math.min(activity2.tabLayout.getTabCount(), counts.length); idx++) {
                            com.google.android.material.tabs.TabLayout.Tab tab = activity2.tabLayout.getTabAt(idx);
                            if (tab != null) {
                                String label = idx == 0 ? activity2.getString(app.res.StringResources.services_filter_all)
                                        : idx == 1 ? activity2.getString(app.res.StringResources.services_filter_open)
                                        : idx == 2 ? activity2.getString(app.res.StringResources.services_filter_active)
                                        : idx == 3 ? activity2.getString(app.res.StringResources.services_filter_completed)
                                        : idx == 4 ? activity2.getString(app.res.StringResources.services_filter_cancelled)
                                        : activity2.getString(app.res.StringResources.services_filter_all);
                                // Each tab shows its label followed by the formatted count in
                                // parentheses; in the example above, the first tab ends in (11).
                                tab.setText(label + " (" + FormatUtils.formatNumber(counts[idx]) + ")");
                            }
                        }
                    }
                    MyServiceRequestsResponse.Pagination p = response.getPagination();
                    // A missing pagination block means no further pages.
                    activity2.hasMore = p != null && p.isHasNextPage();
                    activity2.currentPage = page + 1;
                    if (activity2.requests.isEmpty()) {
                        if (activity2.selectedStatusIndex == 0) {
                            activity2.showEmptyState(
                                    activity2.getString(app.res.StringResources.services_requests_empty),
                                    activity2.getString(app.res.StringResources.services_requests_empty_desc));
                        } else {
                            activity2.showEmptyState(
                                    activity2.getString(app.res.StringResources.services_requests_empty_filtered),
                                    activity2.getString(app.res.StringResources.services_requests_empty_filtered_desc));
                        }
                    } else {
                        activity2.loadingLayout.setVisibility(View.GONE);
                        activity2.emptyLayout.setVisibility(View.GONE);
                        activity2.errorLayout.setVisibility(View.GONE);
                        if (activity2.swipeRefresh != null) {
                            activity2.swipeRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 2:
                final NotificationsActivity activity3 = (NotificationsActivity) target;
                if (activity3.isFinishing() || activity3.isDestroyed()) return;
                if (page != activity3.currentPage) return;
                activity3.isLoading = false;
                if (activity3.loadMoreProgress != null) {
                    activity3.loadMoreProgress.setVisibility(View.GONE);
                }
                if (activity3.swipeRefresh != null) {
                    activity3.swipeRefresh.setRefreshing(false);
                }
                if (!result.isSuccess() || result.data == null) {
                    String msg3 = result.message;
                    if (msg3 == null || msg3.isEmpty()) {
                        msg3 = activity3.getString(app.res.StringResources.error_load_notifications);
                    }
                    if (page == 1) {
                        activity3.showErrorState(msg3);
                    } else {
                        // A failed later page shows a fixed load-more message instead of the
                        // server message kept in msg3.
                        Toast.makeText(activity3, activity3.getString(app.res.StringResources.error_load_more_notifications), Toast.LENGTH_SHORT).show();
                        activity3.loadingLayout.setVisibility(View.GONE);
                        activity3.emptyLayout.setVisibility(View.GONE);
                        activity3.errorLayout.setVisibility(View.GONE);
                        if (activity3.swipeRefresh != null) {
                            activity3.swipeRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    NotificationListResponse listResponse = (NotificationListResponse) result.data;
                    List items3 = listResponse.getItems();
                    if (items3 == null) items3 = new ArrayList<>();
                    if (page == 1) {
                        activity3.notifications.clear();
                    }
                    activity3.notifications.addAll(items3);
                    activity3.adapter.submitList(new ArrayList<>(activity3.notifications));
                    activity3.hasMore = listResponse.hasNextPage();
                    activity3.currentPage = page + 1;
                    // Only a non-empty first page triggers markAllRead; later pages and empty
                    // results do not.
                    if (page == 1 && !activity3.notifications.isEmpty()) {
                        activity3.markAllRead();
                    }
                    if (activity3.notifications.isEmpty()) {
                        // Unlike kinds 0 and 1, this branch sets the empty state inline and hides
                        // the swipe container along with it.
                        activity3.loadingLayout.setVisibility(View.GONE);
                        activity3.emptyLayout.setVisibility(View.VISIBLE);
                        activity3.errorLayout.setVisibility(View.GONE);
                        if (activity3.swipeRefresh != null) {
                            activity3.swipeRefresh.setVisibility(View.GONE);
                        }
                    } else {
                        activity3.loadingLayout.setVisibility(View.GONE);
                        activity3.emptyLayout.setVisibility(View.GONE);
                        activity3.errorLayout.setVisibility(View.GONE);
                        if (activity3.swipeRefresh != null) {
                            activity3.swipeRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 3:
                final ReturnsActivity returnsActivity = (ReturnsActivity) target;
                if (returnsActivity.isFinishing() || returnsActivity.isDestroyed()) return;
                if (page != returnsActivity.page) return;
                returnsActivity.isLoading = false;
                if (returnsActivity.progressLoadMore != null) {
                    returnsActivity.progressLoadMore.setVisibility(View.GONE);
                }
                if (returnsActivity.swipeRefresh != null) {
                    returnsActivity.swipeRefresh.setRefreshing(false);
                }
                if (!result.isSuccess() || result.data == null) {
                    String msg4 = result.message;
                    if (msg4 == null || msg4.isEmpty()) {
                        msg4 = returnsActivity.getString(app.res.StringResources.returns_load_failed);
                    }
                    if (page == 1) {
                        returnsActivity.showError(msg4);
                    } else {
                        Toast.makeText(returnsActivity, msg4, Toast.LENGTH_SHORT).show();
                        returnsActivity.layoutLoading.setVisibility(View.GONE);
                        returnsActivity.layoutEmpty.setVisibility(View.GONE);
                        returnsActivity.layoutError.setVisibility(View.GONE);
                        if (returnsActivity.swipeRefresh != null) {
                            returnsActivity.swipeRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ReturnListResponse response4 = (ReturnListResponse) result.data;
                    List items4 = response4.getItems();
                    if (items4 == null) items4 = new ArrayList<>();
                    if (page == 1) {
                        returnsActivity.returnsList.clear();
                    }
                    returnsActivity.returnsList.addAll(items4);
                    returnsActivity.adapter.submitList(new ArrayList<>(returnsActivity.returnsList));
                    // The paging flag comes from the response here, not from the item count as in
                    // kind 0.
                    returnsActivity.hasMore = response4.hasNextPage();
                    returnsActivity.page = page + 1;
                    if (returnsActivity.returnsList.isEmpty()) {
                        returnsActivity.layoutLoading.setVisibility(View.GONE);
                        returnsActivity.layoutEmpty.setVisibility(View.VISIBLE);
                        returnsActivity.layoutError.setVisibility(View.GONE);
                        if (returnsActivity.swipeRefresh != null) {
                            returnsActivity.swipeRefresh.setVisibility(View.GONE);
                        }
                    } else {
                        returnsActivity.layoutLoading.setVisibility(View.GONE);
                        returnsActivity.layoutEmpty.setVisibility(View.GONE);
                        returnsActivity.layoutError.setVisibility(View.GONE);
                        if (returnsActivity.swipeRefresh != null) {
                            returnsActivity.swipeRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 5:
                final CheckoutViewModel viewModel = (CheckoutViewModel) target;
                // paymentInFlight is reset before the result is examined, so it is released on
                // both success and failure.
                viewModel.paymentInFlight.set(false);
                if (!result.isSuccess() || result.data == null) {
                    // Failure passes result.message as it is, even when null or empty; the
                    // activity branches instead fall back to a resource string.
                    viewModel.shippingState.j(LocationStatus.withText(result.message));
                } else {
                    List<Cart> allGroups = (List<Cart>) result.data;
                    List<Cart> match = new ArrayList<>();
                    // Keeps at most one cart, the first whose id equals page. With ids 4, 7, 7 and
                    // page 7, only the first cart with id 7 is kept.
                    for (Cart cart2 : allGroups) {
                        if (cart2.getId() == page) {
                            match.add(cart2);
                            break;
                        }
                    }
                    if (match.isEmpty()) {
                        // When no cart has that id, a fixed message goes to shippingState and
                        // groupState is left untouched.
                        viewModel.shippingState.j(LocationStatus.withText("سبد خرید یافت نشد"));
                    } else {
                        viewModel.groupState.j(match);
                        // The matched group goes to groupState before shippingState gets
                        // LocationStatus.failed(). That is the same status the other view-model
                        // branches set after a successful load.
                        viewModel.shippingState.j(LocationStatus.failed());
                    }
                }
                break;
            case 6:
                final OrderListViewModel orderListViewModel = (OrderListViewModel) target;
                // started is reset before the result is examined, on both success and failure.
                orderListViewModel.started = false;
                if (result.isSuccess() && result.data != null) {
                    PaginatedData paginatedOrders = (PaginatedData) result.data;
                    List newOrders = paginatedOrders.getItems();
                    if (newOrders == null) newOrders = new ArrayList<>();
                    List updated;
                    // Page 1 replaces the orders outright. A later page is appended to a copy of
                    // what ordersState.d() returns, or to a new list when that is null, so the
                    // current list object is not modified here.
                    if (page == 1) {
                        updated = new ArrayList<>(newOrders);
                    } else {
                        List current = (List) orderListViewModel.ordersState.d();
                        updated = current != null ? new ArrayList<>(current) : new ArrayList<>();
                        updated.addAll(newOrders);
                    }
                    orderListViewModel.ordersState.j(updated);
                    // Stores the page just loaded, not page + 1 as the activity branches do.
                    orderListViewModel.currentPage = page;
                    orderListViewModel.hasMoreState.j(paginatedOrders.hasMore());
                    orderListViewModel.loadingState.j(LocationStatus.failed());
                } else {
                    String errMsg = result.message;
                    // A failed first page reports its message through loadingState. A failed later
                    // page is only logged, leaving loadingState and the loaded orders unchanged.
                    if (page == 1) {
                        orderListViewModel.loadingState.j(LocationStatus.withText(errMsg));
                    } else {
                        android.util.Log.e("OrdersViewModel", "Load more orders page " + page + " failed: " + errMsg);
                    }
                }
                break;
            default:
                final StoreProductsViewModel storeViewModel = (StoreProductsViewModel) target;
                storeViewModel.loaded = false;
                if (result.isSuccess() && result.data != null) {
                    PaginatedData paginatedProducts = (PaginatedData) result.data;
                    List newProducts = paginatedProducts.getItems();
                    if (newProducts == null) newProducts = new ArrayList<>();
                    List merged;
                    if (page == 1) {
                        merged = new ArrayList<>(newProducts);
                    } else {
                        List current = (List) storeViewModel.productsState.d();
                        merged = current != null ? new ArrayList<>(current) : new ArrayList<>();
                        merged.addAll(newProducts);
                    }
                    // The more-pages flag from the response is handed to filterState.
                    storeViewModel.productsState.j(merged);
                    storeViewModel.page = page;
                    storeViewModel.filterState.j(paginatedProducts.hasMore());
                    storeViewModel.loadingState.j(LocationStatus.failed());
                } else {
                    // Unlike the orders branch, every failure here sets loadingState to the
                    // message and is logged. Only a first-page failure also goes to errorState.
                    String errMsg2 = result.message;
                    storeViewModel.loadingState.j(LocationStatus.withText(errMsg2));
                    if (page == 1) {
                        storeViewModel.errorState.j(errMsg2);
                    }
                    android.util.Log.e("StoreProductsViewModel", "Error fetching products page " + page + ": " + errMsg2);
                }
                break;
        }
    }
}
