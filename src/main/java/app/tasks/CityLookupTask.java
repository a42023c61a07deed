package app.tasks;

import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.models.CityInfo;
import com.shop.pelmetix.repository.ProvinceCityPair;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.List;

/**
 * Server side of CitySearchListener.selectCity, for a typed name missing from the form's cached
 * city list. The fetched cities become that cache, and the first one with the typed name is
 * selected and saved as CitySearchListener does locally. A failed fetch, or a name the server
 * does not know either, leaves the selection as it was.
 */
public final class CityLookupTask implements ResultCallback {
    public final PostRealEstateActivity activity;
    public final String cityName;
    /** Passed as false by selectCity; kept as given. */
    public final boolean flag;

    public CityLookupTask(PostRealEstateActivity activity, String cityName, boolean flag) {
        this.activity = activity;
        this.cityName = cityName;
        this.flag = flag;
    }

    @Override
    public void onResult(OperationResult result) {
        PostRealEstateActivity a = this.activity;
        // Results that arrive after the screen is gone touch nothing.
        if (a.isFinishing() || a.isDestroyed()) return;
        if (!result.isSuccess() || result.data == null) return;
        List<CityInfo> cities = ((ProvinceCityPair) result.data).cities;
        a.pendingImages = cities;
        for (CityInfo c : cities) {
            if (cityName.equals(c.getName())) {
                int cityId = a.selectedCityId = c.getId();
                a.sessionManager.saveSelectedCity(cityId, cityName);
                return;
            }
        }
    }
}
