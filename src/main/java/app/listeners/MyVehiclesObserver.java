/*
 * Feeds the vehicles screen from its view model and drives pull-to-refresh. The list branch
 * replaces the activity's vehicles cache and hands the adapter a copy. The load-state branch
 * switches between the loading, error, empty and list layouts and stops the refresh spinner. The
 * message branch turns a status code or text into a toast. All three branches first drop updates
 * once the activity is finishing or destroyed, so views of a closing screen are not touched.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.refresh.DataCallback;
import app.status.StatusMapper;
import app.viewmodel.StatusMessage;
import com.shop.pelmetix.activities.MyVehiclesActivity;
import com.shop.pelmetix.utils.LocationStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Observes several streams of the vehicles screen. action 0 takes the vehicle list, 1 takes the
 * load state, and any other value takes status messages. onRefresh serves as the DataCallback.
 */
public final class MyVehiclesObserver implements Observer, DataCallback {
    public final int action;
    public final MyVehiclesActivity activity;

    public MyVehiclesObserver(MyVehiclesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        MyVehiclesActivity activity = this.activity;
        switch (action) {
            case 0:
                List list = (List) obj;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // activity.vehicles is the cache that the load-state branch reads to choose
                // between the empty and list layouts, so it is cleared even when the new list is
                // null.
                activity.vehicles.clear();
                if (list != null) {
                    activity.vehicles.addAll(list);
                }
                // The adapter gets a new ArrayList rather than the cache itself, so later clear()
                // and addAll() calls on the cache do not change a list the adapter already holds.
                activity.adapter.submitList(new ArrayList(activity.vehicles));
                return;
            case 1:
                LocationStatus state = (LocationStatus) obj;
                if (activity.isFinishing() || activity.isDestroyed() || state == null) {
                    return;
                }
                // Any state other than empty means loading has ended, so the refresh spinner is
                // stopped first; the branches below then pick the layout.
                if (!state.isEmpty()) {
                    SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefresh;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                // Empty state shows only the loading layout.
                if (state.isEmpty()) {
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.errorLayout.setVisibility(View.GONE);
                    SwipeRefreshLayout swipeRefreshLayout2 = activity.swipeRefresh;
                    if (swipeRefreshLayout2 != null) {
                        swipeRefreshLayout2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // hasText is the error case; a null text falls back to the generic load-failed
                // string.
                if (state.hasText()) {
                    String error = state.text;
                    if (error == null) {
                        error = activity.getString(app.res.StringResources.my_vehicles_load_failed);
                    }
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    SwipeRefreshLayout swipeRefreshLayout3 = activity.swipeRefresh;
                    if (swipeRefreshLayout3 != null) {
                        swipeRefreshLayout3.setVisibility(View.GONE);
                    }
                    TextView textView = activity.errorText;
                    // errorText may be absent, in which case the error layout is shown without
                    // text.
                    if (textView == null || error == null) {
                        return;
                    }
                    textView.setText(error);
                    return;
                }
                // When isFailed holds, an empty cache shows the empty layout and a non-empty one
                // shows the list inside swipeRefresh. A state that is neither empty nor hasText
                // nor isFailed changes no layout.
                if (state.isFailed()) {
                    if (activity.vehicles.isEmpty()) {
                        activity.loadingLayout.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.errorLayout.setVisibility(View.GONE);
                        SwipeRefreshLayout swipeRefreshLayout4 = activity.swipeRefresh;
                        if (swipeRefreshLayout4 != null) {
                            swipeRefreshLayout4.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.errorLayout.setVisibility(View.GONE);
                    SwipeRefreshLayout swipeRefreshLayout5 = activity.swipeRefresh;
                    if (swipeRefreshLayout5 != null) {
                        swipeRefreshLayout5.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            default:
                StatusMessage statusMessage = (StatusMessage) obj;
                if (activity.isFinishing() || activity.isDestroyed() || statusMessage == null) {
                    return;
                }
                int code = statusMessage.code;
                // A code of 0 carries its own message; otherwise the message comes from the code's category
                String message = code != 0 ? switch (StatusMapper.toCategory(code)) {
                    case 1 -> activity.getString(app.res.StringResources.error_no_internet);
                    case 2 -> activity.getString(app.res.StringResources.my_vehicles_save);
                    case 3 -> activity.getString(app.res.StringResources.my_vehicles_rename_failed);
                    case 4 -> activity.getString(app.res.StringResources.my_vehicles_delete_failed);
                    default -> activity.getString(app.res.StringResources.my_vehicles_load_failed);
                } : statusMessage.message;
                if (message != null) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list; the load state that follows ends the spinner.
        activity.viewModel.loadVehicles(false);
    }
}
