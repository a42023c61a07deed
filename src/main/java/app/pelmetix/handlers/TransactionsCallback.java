package app.pelmetix.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.AgentWalletTransactionsActivity;
import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.models.AgentWalletTransactionsResponse;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a request whose screen is picked by type:
 *  - 1: a page of the agent's wallet transactions; flag true replaces the list, false appends
 *  - 2: a submitted real estate listing; flag true when it went out as the agent's own listing
 */
public final class TransactionsCallback implements ResultCallback {

    public final Object host;
    public final boolean flag;
    public final int type;

    public TransactionsCallback(Object host, boolean flag, int type) {
        this.host = host;
        this.flag = flag;
        this.type = type;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        Activity screen = (Activity) host;
        // Results arriving after the screen is closing are dropped without touching views.
        if (screen.isFinishing() || screen.isDestroyed()) return;
        switch (type) {
            case 1: {
                AgentWalletTransactionsActivity activity = (AgentWalletTransactionsActivity) host;
                activity.loading = false;
                activity.loadingView.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                ArrayList items = activity.transactionsAdapter.items;
                if (operationResult.isSuccess() && operationResult.data != null) {
                    List page = ((AgentWalletTransactionsResponse) operationResult.data).getItems();
                    // A missing list counts as an empty page.
                    if (page == null) page = new ArrayList();
                    if (flag) {
                        items.clear();
                        items.addAll(page);
                        activity.transactionsAdapter.notifyDataSetChanged();
                    } else {
                        int start = items.size();
                        items.addAll(page);
                        activity.transactionsAdapter.notifyItemRangeInserted(start, page.size());
                    }
                    activity.page++;
                    // The response carries no pagination block, so a short page is the last one.
                    activity.hasMore = page.size() >= 20;
                } else {
                    String error = operationResult.message;
                    Toast.makeText(activity, error == null ? "خطا در بارگذاری تراکنش\u200cها" : error, Toast.LENGTH_LONG).show();
                }
                activity.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                PostRealEstateActivity activity = (PostRealEstateActivity) host;
                // Cleared on both outcomes, so a failed submission can be sent again.
                activity.setSubmitting(false);
                if (operationResult.isSuccess()) {
                    Toast.makeText(activity, flag ? "آگهی ثبت شد" : "آگهی ثبت شد و پس از تأیید مدیر نمایش داده می‌شود", Toast.LENGTH_LONG).show();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    String error = operationResult.message;
                    Toast.makeText(activity, error == null ? "خطا در ثبت آگهی" : error, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
