/*
 * Starts loading the next page of a scrolled list for one of two screens, chosen by mode. Mode 0
 * serves the store products grid, and any other mode serves the wallet transactions list. Each
 * branch checks how close the visible rows are to the end. It then checks its view model's state
 * flags before asking the view model to load more.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.pelmetix.activities.StoreProductsActivity;
import com.shop.pelmetix.activities.WalletTransactionsActivity;
import app.recycler.ScrollListenerBase;
import app.viewmodel.StoreProductsViewModel;
import app.viewmodel.WalletViewModel;

public final class ListScrollListener extends ScrollListenerBase {
    public final int mode;
    public final CancellableCallActivity owner;
    public final LinearLayoutManager layoutManager;

    public ListScrollListener(CancellableCallActivity owner, LinearLayoutManager layoutManager, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView r, int dx, int dy) {
        switch (mode) {
            case 0: {
                // Load the next page of products when scrolling down near the end
                StoreProductsActivity activity;
                GridLayoutManager gm;
                // Only downward scrolls are considered; upward or purely horizontal scrolls do
                // nothing.
                if (dy > 0) {
                    gm = (GridLayoutManager) layoutManager;
                    // firstVisible holds the visible child count and visibleItems holds the first
                    // visible position; their sum is the position just past the visible rows.
                    int firstVisible = gm.getChildCount();
                    int totalItems = gm.getItemCount();
                    int visibleItems = gm.findFirstVisibleItemPosition();
                    activity = (StoreProductsActivity) owner;
                    Boolean isLoading = (Boolean) activity.viewModel.filterState.d();
                    // A view model marked loaded stops any further page request.
                    if (activity.viewModel.loaded) return;
                    if (isLoading != null && isLoading) {
                        // Loads when that sum is within four of the item count. For example, 10
                        // children from position 30 with 44 items gives 40 >= 40.
                        if (firstVisible + visibleItems >= totalItems - 4) {
                            if (activity.ensureConnected()) {
                                StoreProductsViewModel vm = activity.viewModel;
                                // The loaded and filter-state checks are repeated after
                                // ensureConnected. The request asks for page + 1 with the current
                                // sort, category and price values.
                                if (!vm.loaded) {
                                    Boolean loading = (Boolean) vm.filterState.d();
                                    if (loading != null && loading) {
                                        vm.loadProducts(vm.storeId, vm.page + 1, vm.sort, vm.storeCategoryId, vm.fallbackCategoryId, vm.categoryId, vm.minPrice, vm.maxPrice);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                // Load more transactions when the last rows become visible
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                WalletTransactionsActivity activity = (WalletTransactionsActivity) owner;
                // Loads when the last visible row is within five of the adapter's item count. For
                // example, row 15 of 20 items triggers, since 15 >= 15.
                if (lastVisible >= activity.transactionsAdapter.items.size() - 5) {
                    WalletViewModel vm = activity.viewModel;
                    // No request is made while loadingMore is set; a null refresh state counts as
                    // allowing the load.
                    if (!vm.loadingMore) {
                        Boolean loading = (Boolean) vm.refreshState.d();
                        if (loading == null || loading) {
                            vm.loadTransactions(false);
                        }
                    }
                }
                break;
            }
        }
    }
}
