/*
 * Callback for MyAdsActivity: with action 0 it applies the result of loading the user's ads, and
 * with any other value the result of deleting one. It also implements c() from E0.j_2, which
 * reloads the list through loadAds. A successful load replaces the activity's ads list and leaves
 * exactly one of the loading, empty, error or list views visible. A successful delete shows a
 * toast and calls loadAds again.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.MyAdsActivity;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class MyAdsCallback
implements ResultCallback,
E0.j_2 {
    public final int action;
    public final MyAdsActivity activity;

    public MyAdsCallback(MyAdsActivity myAdsActivity, int n) {
        this.action = n;
        this.activity = myAdsActivity;
    }

    @Override
    public void c() {
        this.activity.loadAds();
    }

    @Override
    public void onResult(OperationResult operationResult) {
        MyAdsActivity myAdsActivity = this.activity;
        switch (action) {
            case 0: {
                // Results for a closing screen are ignored before any view is touched.
                if (myAdsActivity.isFinishing() || myAdsActivity.isDestroyed()) {
                    return;
                }
                // The refresh indicator is stopped for success and failure alike.
                myAdsActivity.swipeRefresh.setRefreshing(false);
                if (operationResult.isSuccess()) {
                    List list = (List)operationResult.data;
                    // null data is treated as an empty list, which leads to the empty view.
                    if (list == null) {
                        list = new ArrayList();
                    }
                    ArrayList ads = myAdsActivity.ads;
                    ads.clear();
                    ads.addAll(list);
                    // The adapter gets a copy, so clearing ads on the next load does not change
                    // the list it already holds.
                    myAdsActivity.adapter.n(new ArrayList<>(ads));
                    if (ads.isEmpty()) {
                        myAdsActivity.loadingView.setVisibility(View.GONE);
                        myAdsActivity.emptyView.setVisibility(View.VISIBLE);
                        myAdsActivity.errorView.setVisibility(View.GONE);
                        myAdsActivity.adsList.setVisibility(View.GONE);
                        return;
                    }
                    myAdsActivity.loadingView.setVisibility(View.GONE);
                    myAdsActivity.emptyView.setVisibility(View.GONE);
                    myAdsActivity.errorView.setVisibility(View.GONE);
                    myAdsActivity.adsList.setVisibility(View.VISIBLE);
                    return;
                }
                String string = operationResult.message;
                // Only a null message is replaced; an empty one is shown as is, leaving the error
                // text blank.
                string = string == null ? "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0622\u06af\u0647\u06cc\u200c\u0647\u0627" : string;
                myAdsActivity.loadingView.setVisibility(View.GONE);
                myAdsActivity.emptyView.setVisibility(View.GONE);
                myAdsActivity.errorView.setVisibility(View.VISIBLE);
                myAdsActivity.adsList.setVisibility(View.GONE);
                myAdsActivity.errorText.setText((CharSequence)string);
                return;
            }
            default: {
                // Delete results pass the same closing-screen guard.
                if (myAdsActivity.isFinishing() || myAdsActivity.isDestroyed()) {
                    return;
                }
                if (operationResult.isSuccess()) {
                    Toast.makeText((Context)myAdsActivity, (CharSequence)"\u0622\u06af\u0647\u06cc \u062d\u0630\u0641 \u0634\u062f", (int)0).show();
                    // After a successful delete, the whole list is loaded again instead of the
                    // item being removed locally.
                    myAdsActivity.loadAds();
                    return;
                }
                String string = operationResult.message;
                Toast.makeText((Context)myAdsActivity, (CharSequence)(string != null ? string : "\u062e\u0637\u0627 \u062f\u0631 \u062d\u0630\u0641 \u0622\u06af\u0647\u06cc"), (int)1).show();
                return;
            }
        }
    }
}
