/*
 * Handles picking a city on the real-estate posting screen. It shows the name, clears the fields
 * that depend on the city, and looks up the city's id in the list cached on the activity, saving
 * the id and name through the session manager. When no cached entry has that exact name, it
 * requests the city list from the server and leaves the lookup to CityLookupTask.
 */
package app.listeners;

import app.api.ApiService;
import app.tasks.CityLookupTask;
import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.models.CityInfo;
import com.shop.pelmetix.repository.ApiResponseCallback;
import com.shop.pelmetix.repository.BaseRepository;

import java.util.List;

public final class CitySearchListener {

    public final PostRealEstateActivity activity;

    public CitySearchListener(PostRealEstateActivity activity) {
        this.activity = activity;
    }

    public final void selectCity(String cityName) {
        PostRealEstateActivity a = this.activity;
        // Null or empty names change nothing, not even the dependent fields.
        if (cityName == null || cityName.isEmpty()) return;
        a.cityInput.setText(cityName);
        // Reset downstream fields
        a.selectedPropertyType = -1;
        a.selectedTransaction = "";
        a.neighborhoodInput.setText("");
        // Find cityId in the cached list
        List<CityInfo> cities = a.pendingImages;
        if (cities != null) {
            for (CityInfo c : cities) {
                // Matching is exact and case-sensitive, and the first match wins.
                if (cityName.equals(c.getName())) {
                    int cityId = a.selectedCityId = c.getId();
                    a.sessionManager.saveSelectedCity(cityId, cityName);
                    return;
                }
            }
        }
        // Not found locally: fetch the city list from the server
        BaseRepository repository = a.listingRepository;
        // On this path nothing is saved here; the enqueued call reports back through
        // ApiResponseCallback with kind 1.
        CityLookupTask apiCallback = new CityLookupTask(a, cityName, false);
        ((ApiService) repository.primary).getCities().enqueue(new ApiResponseCallback(1, apiCallback));
    }
}
