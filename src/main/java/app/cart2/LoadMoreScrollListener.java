package app.cart2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.OrdersFragment.OrderListFragment;
import app.viewmodel.OrderListViewModel;
import t0.b0_2;
import t0.g0_2;

/**
 * Pagination scroll listener of OrderListFragment: once the last completely
 * visible item is within three items of the end of the loaded list and the
 * view model is not busy, the next page is requested.
 */
public final class LoadMoreScrollListener extends g0_2 {

    public final OrderListFragment fragment;

    public LoadMoreScrollListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Bail out early while a page is in flight, so repeated scroll callbacks do not queue
        // duplicate requests.
        if (lm == null || fragment.viewModel.started) return;
        View lastVisible = lm.findViewByPosition(lm.findLastCompletelyVisibleItemPosition());
        // lastPos is -1 when no view comes back.
        int lastPos = (lastVisible != null) ? b0_2.G(lastVisible) : -1;
        // Fires once lastPos is within three items of the end: with 20 orders, from position 17
        // on. With an empty list the bound is -3, so even -1 passes.
        if (lastPos >= fragment.orders.size() - 3) {
            OrderListViewModel vm = fragment.viewModel;
            if (vm.started) return;
            Boolean hasMore = (Boolean) vm.hasMoreState.d();
            if (hasMore != null && hasMore) {
                vm.loadOrders(vm.currentPage + 1, vm.statusFilter);
            }
        }
    }
}
