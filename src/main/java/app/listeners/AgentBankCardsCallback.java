/*
 * Handles the result of a bank-card request for the cards screen, with the behavior fixed by the
 * mode given at construction. In mode 0 it hides the loaders, replaces the adapter's items with
 * the loaded cards while a diff runs on a background executor, and shows or hides the empty view.
 * In any other mode it reports the outcome of a deletion and, on success, reloads the whole list
 * through loadCards.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.AgentBankCardsActivity;
import com.shop.pelmetix.models.AgentBankCardsResponse;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;
import app.adapter.ListDiffCallback;
import app.adapter.MixedContentAdapter;

import java.util.ArrayList;
import java.util.List;
import app.diff.BackgroundExecutor;
import app.widget.AdapterRefreshRunnable;
import app.diff.PendingResult;

/**
 * Network-result callback for {@link AgentBankCardsActivity}: mode 0 handles
 * the card-list load, any other mode a card deletion.
 */
public final class AgentBankCardsCallback implements ResultCallback {

    public final int mode;
    public final AgentBankCardsActivity activity;

    public AgentBankCardsCallback(AgentBankCardsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onResult(OperationResult result) {
        AgentBankCardsActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The result can arrive after the screen has started closing; in that case no view
                // is touched.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.loadingView.setVisibility(View.GONE);
                activity.refreshLayout.setRefreshing(false);
                if (result.isSuccess() && result.data != null) {
                    List list = ((AgentBankCardsResponse) result.data).getCards();
                    // A missing card list is treated as empty, so the adapter is cleared and the
                    // empty view is shown below.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    MixedContentAdapter adapter = activity.cardsAdapter;
                    adapter.getClass();
                    ListDiffCallback diffCallback = new ListDiffCallback(adapter, list, 0);
                    // The diff is built from the adapter and the new list and started before the
                    // backing items are replaced; the refresh runnable is attached to run once
                    // that pending diff completes.
                    PendingResult diff = BackgroundExecutor.execute(diffCallback);
                    ArrayList arrayList = (ArrayList) adapter.items;
                    arrayList.clear();
                    arrayList.addAll(list);
                    diff.then(new AdapterRefreshRunnable(adapter, 6));
                    // This reads the adapter after its items were replaced, so it reflects the
                    // newly loaded list.
                    if (((ArrayList) activity.cardsAdapter.items).size() == 0) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                        return;
                    }
                }
                String errMsg = result.message;
                // Reached on failure or when a success carries no data; the server message is
                // preferred over the built-in text.
                Toast.makeText(activity, errMsg != null ? errMsg : "خطا در بارگذاری کارت\u200cها", Toast.LENGTH_LONG).show();
                // Cards loaded earlier stay on screen after a failed reload, so the empty view is
                // shown only when the adapter already holds nothing; otherwise its visibility is
                // left as it was.
                if (((ArrayList) activity.cardsAdapter.items).size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (result.isSuccess()) {
                    Toast.makeText(activity, "کارت حذف شد", Toast.LENGTH_SHORT).show();
                    int i = AgentBankCardsActivity.ZERO_VALUE;
                    // After a successful delete the list is fetched again instead of removing the
                    // row locally.
                    activity.loadCards();
                    return;
                }
                String errMsg2 = result.message;
                Toast.makeText(activity, errMsg2 != null ? errMsg2 : "خطا در حذف کارت", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
