/*
 * Reacts to a pick in the city drop-down. It resolves the chosen label to a CityInfo through the
 * activity and records that city's id on the activity. It then requests the city's neighborhoods
 * through the shared LocationRepository's API. The reply goes to an AddressNeighborhoodListener
 * built with the same adapter and input view, so the neighborhood list is updated later, after
 * onItemClick has returned.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import app.api.ApiService;

import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.models.CityInfo;
import com.shop.pelmetix.repository.ApiResponseCallback;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.LocationRepository;

public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final AddressActivity activity;
    public final AutoCompleteTextView cityInput;
    public final ArrayAdapter adapter;

    public CityItemClickListener(AddressActivity activity, AutoCompleteTextView cityInput, ArrayAdapter adapter) {
        this.activity = activity;
        this.cityInput = cityInput;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int i = AddressActivity.ZERO_VALUE;
        AddressActivity addressActivity = this.activity;
        addressActivity.getClass();
        // The item at the tapped position is cast to String, so the adapter must hold city names.
        // If the activity cannot match the name, the result is null, the tap is ignored and
        // selectedCityId keeps its previous value.
        CityInfo selectCity = addressActivity.findCityByName((String) parent.getItemAtPosition(position));
        if (selectCity != null) {
            addressActivity.selectedCityId = selectCity.getId();
            int i2 = selectCity.getId();
            final AutoCompleteTextView autoCompleteTextView = this.cityInput;
            final ArrayAdapter arrayAdapter = this.adapter;
            // load the neighborhoods of the selected city
            LocationRepository locationRepository = LocationRepository.getInstance(addressActivity);
            AddressNeighborhoodListener neighborhoodListener = new AddressNeighborhoodListener(addressActivity, arrayAdapter, null, autoCompleteTextView);
            ((ApiService) locationRepository.api).getNeighborhoods(i2, null).enqueue(new ApiResponseCallback(0, neighborhoodListener));
        }
    }
}
