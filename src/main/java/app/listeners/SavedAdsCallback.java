/*
 * Applies the result of loading saved ads to SavedAdsActivity, and through c() from E0.j_2 reloads
 * them with loadSavedAds. On success the activity's items list is replaced and exactly one of the
 * loading, empty, error or list views is left visible. On failure the error view shows the
 * message.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.SavedAdsActivity;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class SavedAdsCallback
implements ResultCallback,
E0.j_2 {
    public final SavedAdsActivity activity;

    public SavedAdsCallback(SavedAdsActivity savedAdsActivity) {
        this.activity = savedAdsActivity;
    }

    @Override
    public void c() {
        this.activity.loadSavedAds();
    }

    @Override
    public void onResult(OperationResult operationResult) {
        SavedAdsActivity savedAdsActivity = this.activity;
        // A result for a closing screen is ignored before any view is touched.
        if (savedAdsActivity.isFinishing() || savedAdsActivity.isDestroyed()) {
            return;
        }
        savedAdsActivity.swipeRefreshLayout.setRefreshing(false);
        if (operationResult.isSuccess()) {
            List list = (List)operationResult.data;
            // null data counts as no saved ads, which shows the empty layout.
            if (list == null) {
                list = new ArrayList();
            }
            ArrayList items = savedAdsActivity.items;
            items.clear();
            items.addAll(list);
            // A copy goes to the adapter, so later changes to items do not reach the list the
            // adapter holds.
            savedAdsActivity.adapter.n(new ArrayList<>(items));
            if (items.isEmpty()) {
                savedAdsActivity.loadingLayout.setVisibility(View.GONE);
                savedAdsActivity.emptyLayout.setVisibility(View.VISIBLE);
                savedAdsActivity.errorLayout.setVisibility(View.GONE);
                savedAdsActivity.recyclerView.setVisibility(View.GONE);
                return;
            }
            savedAdsActivity.loadingLayout.setVisibility(View.GONE);
            savedAdsActivity.emptyLayout.setVisibility(View.GONE);
            savedAdsActivity.errorLayout.setVisibility(View.GONE);
            savedAdsActivity.recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        String string = operationResult.message;
        // Only null is replaced by the fixed text; an empty message leaves the error text blank.
        string = string == null ? "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0622\u06af\u0647\u06cc\u200c\u0647\u0627\u06cc \u0646\u0634\u0627\u0646\u200c\u0634\u062f\u0647" : string;
        savedAdsActivity.loadingLayout.setVisibility(View.GONE);
        savedAdsActivity.emptyLayout.setVisibility(View.GONE);
        savedAdsActivity.errorLayout.setVisibility(View.VISIBLE);
        savedAdsActivity.recyclerView.setVisibility(View.GONE);
        savedAdsActivity.errorText.setText((CharSequence)string);
    }
}
