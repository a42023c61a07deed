package app.listeners;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.models.Neighborhood;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;
import app.res.StringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves two unrelated callbacks over four untyped fields whose meaning depends on the entry
 * point. Through onResult, view is the AddressActivity, owner the string adapter, info the name to
 * preselect and operation the dropdown. onResult rebuilds the adapter as the hint followed by each
 * neighborhood name, stores the list on the activity and restores a selection. Through U2.i, e()
 * casts the same fields to animation-related objects and a View, clears that view's animation and
 * ends its transition. Which casts are valid depends on how the instance was built, so one
 * instance suits only one of the two paths.
 */
public final class AddressNeighborhoodListener implements ResultCallback, U2.i {
    public final KeyEvent.Callback view;
    public final Object owner;
    public final Object info;
    public final Object operation;

    public AddressNeighborhoodListener(KeyEvent.Callback view, Object owner, Object info, Object operation) {
        this.view = view;
        this.owner = owner;
        this.info = info;
        this.operation = operation;
    }

    // Ends the view transition when the animation is cancelled
    @Override
    public void e() {
        d0.i controller = (d0.i) owner;
        d0.e animationInfo = (d0.e) info;
        d0.Z_2 operation = (d0.Z_2) this.operation;
        View viewToAnimate = (View) view;
        viewToAnimate.clearAnimation();
        controller.a.endViewTransition(viewToAnimate);
        animationInfo.d();
        if (Log.isLoggable("FragmentManager", 2)) {
            operation.toString();
        }
    }

    // Fills the neighborhood list and restores the preselected entry
    @Override
    public void onResult(OperationResult result) {
        int ZERO_VALUE = AddressActivity.ZERO_VALUE;
        final AddressActivity activity = (AddressActivity) view;
        // A late result after finishing or destruction is dropped, and the adapter keeps its old
        // entries.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        ArrayAdapter<String> adapter = (ArrayAdapter<String>) owner;
        // Clearing first means the hint is always entry 0 and no names from an earlier fill
        // remain.
        adapter.clear();
        if (activity.neighborhoodHint == null) {
            activity.neighborhoodHint = activity.getString(StringResources.select_neighborhood_hint);
        }
        adapter.add(activity.neighborhoodHint);

        if (result.isSuccess() && result.data != null) {
            activity.itemList = (List<Neighborhood>) result.data;
            for (Neighborhood n : (List<Neighborhood>) activity.itemList) {
                adapter.add(n.getName());
            }
        } else {
            // On failure the activity's list becomes empty rather than stale, so only the hint
            // remains in the dropdown.
            activity.itemList = new ArrayList<>();
        }
        adapter.notifyDataSetChanged();

        AutoCompleteTextView actv = (AutoCompleteTextView) operation;
        String preselect = (String) info;
        // The preselected name is restored only if it is non-empty, is not the hint, and appears
        // in the new entries. For example, a name missing from the fetched list falls through to
        // showing the hint.
        if (preselect != null && !preselect.isEmpty() && !preselect.equals(activity.neighborhoodHint)) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (preselect.equals(adapter.getItem(i))) {
                    actv.setText(preselect, false);
                    return;
                }
            }
        }
        actv.setText(activity.neighborhoodHint, false);
    }
}
