/*
 * Reacts to item selection for one of two owners, chosen by mode. Mode 0 stores the deed-type key
 * for the selected spinner row on the real-estate form. Any other mode makes a popup list's
 * selection visible again.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.shop.pelmetix.activities.PostRealEstateActivity;
import app.widget.ListPopup;
import app.widget.PopupListView;

public final class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object owner;

    public SpinnerSelectionListener2(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void ignoreSelection(AdapterView<?> parent) {}

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                // The position indexes deedTypeKeys directly, so that array must follow the
                // spinner's row order.
                String key = PostRealEstateActivity.deedTypeKeys[position];
                ((PostRealEstateActivity) owner).selectedDeedType = key;
                break;
            default:
                // -1 is AdapterView's invalid position, so in that case the selection stays
                // hidden.
                if (position != -1) {
                    PopupListView popup = ((ListPopup) owner).listView;
                    if (popup != null) popup.setListSelectionHidden(false);
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (mode) {
            case 0:
                ((PostRealEstateActivity) owner).selectedDeedType = "";
                break;
            default:
                break;
        }
    }
}
