/*
 * Reacts to a pick in a dropdown by passing the chosen item's text, together with both dropdown
 * views and their adapters, to the activity's populateCityDropdowns so it can refill the city
 * choices.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.shop.pelmetix.activities.AddressActivity;

public final class AddressDropdownItemListener implements AdapterView.OnItemClickListener {
    public final AutoCompleteTextView cityView;
    public final ArrayAdapter cityAdapter;
    public final AddressActivity activity;
    public final AutoCompleteTextView provinceView;
    public final ArrayAdapter provinceAdapter;

    public AddressDropdownItemListener(final AddressActivity activity, final AutoCompleteTextView provinceView, final ArrayAdapter provinceAdapter, final AutoCompleteTextView cityView, final ArrayAdapter cityAdapter) {
        this.activity = activity;
        this.provinceView = provinceView;
        this.provinceAdapter = provinceAdapter;
        this.cityView = cityView;
        this.cityAdapter = cityAdapter;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final AddressActivity activity = this.activity;
        // The clicked item is cast to String, so the adapter behind adapterView must hold strings;
        // null is passed as the fourth argument.
        activity.populateCityDropdowns((String) adapterView.getItemAtPosition(position), this.provinceView, this.provinceAdapter, null, this.cityView, this.cityAdapter);
    }
}
