/*
 * Handles clicks in PostRealEstateActivity with a kind chosen at construction: it closes the
 * screen or opens one of two picker dialogs wired back to the activity. The neighborhood picker
 * gets a FormFieldUpdater of kind 4 as its delegate. The city picker gets a CitySearchListener,
 * which the dialog holds both weakly and strongly.
 */
package app.listeners;

import android.view.View;

import app.cart2.CityPickerDialog;
import app.cart2.NeighborhoodPickerDialog;
import com.shop.pelmetix.activities.PostRealEstateActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * Click listener for {@link PostRealEstateActivity}.
 *
 * <ul>
 *   <li>0 — close</li>
 *   <li>1 — neighborhood picker dialog</li>
 *   <li>other — city picker dialog</li>
 * </ul>
 */
public final class PostRealEstateClickListener
        implements View.OnClickListener {

    public final int kind;
    public final PostRealEstateActivity activity;

    public PostRealEstateClickListener(PostRealEstateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                String[] deedTypeLabels = PostRealEstateActivity.deedTypeLabels;
                activity.finish();
                break;
            }
            case 1: {
                String[] deedTypeLabels = PostRealEstateActivity.deedTypeLabels;
                FormFieldUpdater neighborhoodDelegate = new FormFieldUpdater(activity, 4);
                NeighborhoodPickerDialog dialog = NeighborhoodPickerDialog.newInstance(neighborhoodDelegate);
                dialog.show(activity.u());
                break;
            }
            default: {
                String[] deedTypeLabels = PostRealEstateActivity.deedTypeLabels;
                CitySearchListener delegate = new CitySearchListener(activity);
                CityPickerDialog dialog = new CityPickerDialog();
                // Both a weak and a strong reference are set, so the dialog itself keeps the
                // listener alive rather than relying only on the weak reference.
                dialog.listenerRef = new WeakReference<>(delegate);
                dialog.heldListener = delegate;
                FragmentManager fm = activity.getSupportFragmentManager();
                // The tag check stops a second city picker from opening when the button is tapped
                // again while one is showing.
                if (fm.findFragmentByTag("city_picker") == null) {
                    dialog.show(fm, "city_picker");
                }
                break;
            }
        }
    }
}
