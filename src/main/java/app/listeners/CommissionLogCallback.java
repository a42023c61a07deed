/*
 * Applies a page of commission log entries, or an error, to AgentCommissionLogActivity once a
 * request completes. A refresh callback replaces the adapter's items and dispatches a computed
 * diff. A load-more callback appends items and notifies only the inserted range. After a success,
 * page is advanced, hasMore is taken from the pagination and the empty view follows the adapter's
 * item count. Results that arrive while the activity is finishing or destroyed are ignored.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.AgentCommissionLogActivity;
import com.shop.pelmetix.models.AgentCommissionLogResponse;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ListDiffCallback;
import app.adapter.MixedContentAdapter;

public final class CommissionLogCallback implements ResultCallback {
    public final AgentCommissionLogActivity activity;
    /**
     * True when the request reloads from the first page; onResult then replaces the adapter
     * contents instead of appending.
     */
    public final boolean refresh;

    public CommissionLogCallback(AgentCommissionLogActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        AgentCommissionLogActivity agentCommissionLogActivity = this.activity;
        if (!agentCommissionLogActivity.isFinishing()) {
            if (!agentCommissionLogActivity.isDestroyed()) {
                // Cleared first, so a new load can start whatever the outcome below.
                agentCommissionLogActivity.loading = false;
                agentCommissionLogActivity.loadingView.setVisibility(View.GONE);
                agentCommissionLogActivity.swipeRefresh.setRefreshing(false);
                if (operationResult.isSuccess()) {
                    AgentCommissionLogResponse agentCommissionLogResponse = (AgentCommissionLogResponse) operationResult.data;
                    if (agentCommissionLogResponse != null) {
                        int visibility;
                        List items = agentCommissionLogResponse.getItems();
                        // A null item list is treated as empty, so a refresh with no items still
                        // empties the adapter.
                        if (items == null) {
                            items = new ArrayList();
                        }
                        if (this.refresh) {
                            // Replaces the list and dispatches the computed diff
                            MixedContentAdapter adapter = agentCommissionLogActivity.adapter;
                            adapter.getClass();
                            // The ListDiffCallback is built from the adapter and the new items
                            // while adapterItems still holds the old entries. It must therefore
                            // come before the clear and addAll below.
                            t0.p_2 diffResult = t0.b_2.e(new ListDiffCallback(adapter, items, 1));
                            ArrayList adapterItems = (ArrayList) adapter.items;
                            adapterItems.clear();
                            adapterItems.addAll(items);
                            diffResult.a(new n.W0_2(adapter, 6));
                        } else {
                            MixedContentAdapter adapter = agentCommissionLogActivity.adapter;
                            ArrayList adapterItems = (ArrayList) adapter.items;
                            // start is the old size, so with 20 rows shown and 10 received,
                            // positions 20 to 29 are reported as inserted.
                            int start = adapterItems.size();
                            adapterItems.addAll(items);
                            int count = items.size();
                            adapter.notifyItemRangeInserted(start, count);
                        }
                        // page is incremented after every successful response, on both the refresh
                        // and the append path.
                        agentCommissionLogActivity.page++;
                        AgentCommissionLogResponse.Pagination pagination = agentCommissionLogResponse.getPagination();
                        agentCommissionLogActivity.hasMore = pagination != null && pagination.hasMore();
                        // The count is read after the update, so an empty refresh shows the empty
                        // view and a non-empty append hides it.
                        if (((ArrayList) agentCommissionLogActivity.adapter.items).size() == 0) {
                            visibility = View.VISIBLE;
                        } else {
                            visibility = View.GONE;
                        }
                        agentCommissionLogActivity.emptyView.setVisibility(visibility);
                        return;
                    }
                }
                String error = operationResult.message;
                if (error == null) {
                    error = "خطا در بارگذاری کمیسیون\u200cها";
                }
                // Every failure shows a toast. The empty view is shown only when the adapter holds
                // no items; otherwise it is left as it was.
                Toast.makeText(agentCommissionLogActivity, error,  Toast.LENGTH_LONG).show();
                if (((ArrayList) agentCommissionLogActivity.adapter.items).size() == 0) {
                    agentCommissionLogActivity.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
