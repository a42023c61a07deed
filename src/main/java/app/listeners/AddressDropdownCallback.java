/*
 * Receives the result of a province and city load for the address screen and fills the province
 * dropdown from it. A failed result, or one without data, is replaced by one default province and
 * one default city. It then picks a province to show and passes it to the activity's
 * populateCityDropdowns, which fills the state and district dropdowns. Any province and city
 * preselection held by the activity is used once and then cleared.
 */
package app.listeners;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.models.CityInfo;
import com.shop.pelmetix.repository.ProvinceCityPair;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;

public final class AddressDropdownCallback implements ResultCallback {
    public final AddressActivity activity;
    public final ArrayAdapter cityAdapter;
    public final AutoCompleteTextView cityView;
    public final AutoCompleteTextView stateView;
    public final ArrayAdapter stateAdapter;
    public final AutoCompleteTextView districtView;
    public final ArrayAdapter districtAdapter;

    public AddressDropdownCallback(AddressActivity activity, ArrayAdapter cityAdapter, AutoCompleteTextView cityView,
                          AutoCompleteTextView stateView, ArrayAdapter stateAdapter,
                          AutoCompleteTextView districtView, ArrayAdapter districtAdapter) {
        this.activity = activity;
        this.cityAdapter = cityAdapter;
        this.cityView = cityView;
        this.stateView = stateView;
        this.stateAdapter = stateAdapter;
        this.districtView = districtView;
        this.districtAdapter = districtAdapter;
    }

    @Override
    public final void onResult(OperationResult result) {
        AddressActivity a = activity;
        // Results that arrive after the activity is finishing or destroyed are dropped, so no
        // views of a closed screen are touched.
        if (a.isFinishing() || a.isDestroyed()) return;
        if (result.isSuccess() && result.data != null) {
            ProvinceCityPair data = (ProvinceCityPair) result.data;
            a.cachedItems = data.provinces;
            a.cities = data.cities;
        } else {
            // Fall back to a single default entry
            a.cachedItems = new ArrayList<>(Collections.singletonList("\u0632\u0646\u062c\u0627\u0646"));
            CityInfo fallback = new CityInfo();
            fallback.resetId();
            fallback.setDefaultProvince();
            fallback.setDefaultName();
            fallback.setDefaultSlug();
            a.cities = new ArrayList<>(Collections.singletonList(fallback));
        }
        // cityAdapter holds the province names; it is emptied before refilling so no entries from
        // an earlier load remain.
        cityAdapter.clear();
        cityAdapter.addAll(a.cachedItems);
        cityAdapter.notifyDataSetChanged();
        String target = a.selectedProvince != null ? a.selectedProvince : "\u0632\u0646\u062c\u0627\u0646";
        // If the wanted province is not in the loaded list, the first entry is used instead; for
        // example, a saved province missing from [A, B] selects A. An empty list keeps the wanted
        // value.
        if (!a.cachedItems.contains(target) && !a.cachedItems.isEmpty()) {
            target = (String) a.cachedItems.get(0);
        }
        // The false argument sets the text without running the dropdown filter.
        cityView.setText(target, false);
        String preCity = a.selectedCity != null ? a.selectedCity : "\u0632\u0646\u062c\u0627\u0646";
        a.populateCityDropdowns(target, stateView, stateAdapter, preCity, districtView, districtAdapter);
        // Clearing both selections makes a later load start from the default rather than reuse
        // this preselection.
        a.selectedProvince = null;
        a.selectedCity = null;
    }
}
