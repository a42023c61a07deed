/*
 * Drives the wallet transactions screen from two LiveData streams and a pull-to-refresh callback.
 * In mode 1 it receives a LocationStatus, maps its kind through StatusMapper, and toggles the
 * loading, empty and error layouts. Any other mode receives the transaction list and replaces the
 * adapter's items. The two roles share state: the status handler decides between empty and error
 * by the adapter's current item count, and the list handler reads the view model's raw load state
 * before showing the empty view.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.shop.pelmetix.activities.WalletTransactionsActivity;
import com.shop.pelmetix.utils.LocationStatus;
import app.adapter.ListDiffCallback;
import app.adapter.MultiTypeListAdapter;
import app.refresh.DataCallback;
import app.res.StringResources;
import app.res.ViewIds;
import app.status.StatusMapper;

import java.util.ArrayList;
import java.util.List;
import app.diff.BackgroundExecutor;
import app.widget.AdapterRefreshRunnable;
import app.diff.PendingResult;

/**
 * Observers and refresh callback for {@link WalletTransactionsActivity}.
 * Mode 1 observes the load status, any other mode the transaction list;
 * {@link #onRefresh()} reloads the transactions.
 */
public final class WalletTransactionsObserver implements DataCallback, Observer<Object> {

    public final int mode;
    public final WalletTransactionsActivity activity;

    public WalletTransactionsObserver(WalletTransactionsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        WalletTransactionsActivity activity = this.activity;
        if (this.mode != 1) {
            List items = (List) value;
            // A null list leaves the adapter and layouts unchanged.
            if (items != null) {
                // Replace the adapter contents and dispatch the computed diff.
                MultiTypeListAdapter adapter = activity.transactionsAdapter;
                adapter.getClass();
                ListDiffCallback diffCallback = new ListDiffCallback(adapter, items, 3);
                // The diff runs in the background with type 3, while the backing list is replaced
                // at once; the adapter refresh runs when the diff result is ready.
                PendingResult diff = BackgroundExecutor.execute(diffCallback);
                ArrayList backing = adapter.items;
                backing.clear();
                backing.addAll(items);
                diff.then(new AdapterRefreshRunnable(adapter, 6));

                // An empty list shows the empty view only when the raw load-state kind is 2. In
                // any other state, an empty list leaves the empty view's visibility as it was.
                if (items.isEmpty()) {
                    LocationStatus currentStatus = (LocationStatus) activity.viewModel.transactionsLoadState.d();
                    if (currentStatus != null && currentStatus.kind == 2) {
                        activity.layoutEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.layoutEmpty.setVisibility(View.GONE);
                }
                return;
            }
            int i = WalletTransactionsActivity.DEFAULT_VALUE;
            activity.getClass();
            return;
        }
        LocationStatus status = (LocationStatus) value;
        int i2 = WalletTransactionsActivity.DEFAULT_VALUE;
        activity.getClass();
        // A null status is ignored.
        if (status == null) {
            return;
        }
        // Raw kinds are mapped to 0 (loading), 1 (loaded) and 2 (error); any other mapped value
        // does nothing.
        switch (StatusMapper.map(status.kind)) {
            case 0:
                if (activity.transactionsAdapter.items.size() != 0) {
                    // Items already shown: only the load-more spinner.
                    activity.progressLoadMore.setVisibility(View.VISIBLE);
                } else {
                    // Nothing shown yet: full-area loader, no empty/error overlay.
                    activity.layoutLoading.setVisibility(View.VISIBLE);
                    activity.layoutEmpty.setVisibility(View.GONE);
                    activity.layoutError.setVisibility(View.GONE);
                    // The swipe indicator is stopped so that only the full-area loader shows on a
                    // first load.
                    activity.swipeRefresh.setRefreshing(false);
                }
                return;
            case 1:
                // On load completion every loader is hidden, and whether the empty view shows
                // depends on the adapter count at that moment.
                activity.layoutLoading.setVisibility(View.GONE);
                activity.progressLoadMore.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                activity.layoutError.setVisibility(View.GONE);
                if (activity.transactionsAdapter.items.size() == 0) {
                    activity.layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    activity.layoutEmpty.setVisibility(View.GONE);
                }
                return;
            case 2:
                // On error every loader is hidden, whether or not items are already shown.
                activity.layoutLoading.setVisibility(View.GONE);
                activity.progressLoadMore.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                if (activity.transactionsAdapter.items.size() == 0) {
                    // Nothing to show: overlay error state.
                    String errText = status.text != null ? status.text : activity.getString(StringResources.wallet_load_error);
                    ((TextView) activity.layoutError.findViewById(ViewIds.tvError)).setText(errText);
                    activity.layoutError.setVisibility(View.VISIBLE);
                    return;
                }
                // Keep the already-loaded list visible.
                String toastText = status.text != null ? status.text : activity.getString(StringResources.wallet_load_error);
                Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the view model, the same call as
        // WalletTransactionsClickListener mode 0.
        this.activity.viewModel.refresh();
    }
}
