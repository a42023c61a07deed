/*
 * Restarts the commission log from the first page in response to two calls. c restarts it
 * directly; g first sets statusFilter from the selected chip id. Both reset page to 1 and hasMore
 * to true on AgentCommissionLogActivity before calling loadLog(true), so the response replaces the
 * list instead of appending to it.
 */
package app.listeners;

import com.shop.pelmetix.activities.AgentCommissionLogActivity;

import java.util.ArrayList;

import app.res.ViewIds;

public final class CommissionLogFilterListener implements L2.i, E0.j_2 {
    public final AgentCommissionLogActivity activity;

    public CommissionLogFilterListener(AgentCommissionLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        AgentCommissionLogActivity agentCommissionLogActivity = this.activity;
        agentCommissionLogActivity.page = 1;
        agentCommissionLogActivity.hasMore = true;
        agentCommissionLogActivity.loadLog(true);
    }

    @Override
    public void g(ArrayList ids) {
        int defaultCode = AgentCommissionLogActivity.DEFAULT_CODE;
        AgentCommissionLogActivity agentCommissionLogActivity = this.activity;
        agentCommissionLogActivity.getClass();
        // Only the first checked id counts. An empty selection gives -1, which matches neither
        // chip, so the filter becomes "all".
        int id = ids.isEmpty() ? -1 : (Integer) ids.get(0);
        if (id == ViewIds.chipPending) {
            agentCommissionLogActivity.statusFilter = "pending";
        } else if (id == ViewIds.chipPaid) {
            agentCommissionLogActivity.statusFilter = "paid";
        } else {
            agentCommissionLogActivity.statusFilter = "all";
        }
        agentCommissionLogActivity.page = 1;
        agentCommissionLogActivity.hasMore = true;
        agentCommissionLogActivity.loadLog(true);
    }
}
