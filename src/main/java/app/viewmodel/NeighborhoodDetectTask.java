/*
 * Detects the neighborhood for a latitude and longitude in the current city and applies it to
 * HomeViewModel. It calls detectNeighborhood synchronously, parses the raw body with Gson into
 * DetectNeighborhoodResponse, and maps each outcome to an OperationResult. A found neighborhood is
 * posted, saved to preferences and followed by refresh. Failures post a message to ratingState.
 */
package app.viewmodel;

import com.google.gson.Gson;
import com.shop.pelmetix.models.DetectNeighborhoodResponse;
import com.shop.pelmetix.models.Neighborhood;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.OperationResult;

import androidx.lifecycle.B_2;


import java.io.IOException;

import retrofit2.Response;
import app.api.ApiService;

public final class NeighborhoodDetectTask implements r4.p_2 {
    public final HomeViewModel viewModel;
    public final double latitude;
    public final double longitude;

    public NeighborhoodDetectTask(HomeViewModel homeViewModel, double d, double d2) {
        this.viewModel = homeViewModel;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        double latitude = this.latitude;
        double longitude = this.longitude;
        // Used when a failed result carries no message.
        String fallbackError = "\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u0645\u062d\u0644\u0647";
        HomeViewModel viewModel = this.viewModel;
        int cityId = viewModel.resolveCityId();
        BaseRepository repository = viewModel.cityRepository;
        OperationResult result;
        try {
            // execute() blocks the calling thread until the response arrives.
            Response<I4.V_2> response = ((ApiService) repository.api).detectNeighborhood(latitude, longitude, cityId).execute();
            if (response.isSuccessful() && response.body() != null) {
                // The body is read as a string and closed before Gson parses the text.
                String json = response.body().string();
                response.body().close();
                DetectNeighborhoodResponse detected = new Gson().fromJson(json, DetectNeighborhoodResponse.class);
                // A null parse result or a false success flag becomes an error with a fixed
                // message.
                if (detected != null && detected.isSuccess()) {
                    result = OperationResult.success(detected);
                } else {
                    result = OperationResult.error("\u0645\u062d\u0644\u0647\u200c\u0627\u06cc \u062f\u0631 \u0627\u06cc\u0646 \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0641\u062a \u0646\u0634\u062f");
                }
            } else {
                // An HTTP error or a missing body gives the same fixed text as fallbackError.
                result = OperationResult.error("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u0645\u062d\u0644\u0647");
            }
        } catch (IOException e) {
            // I/O failures take their text from GeneralUtils.getErrorMessage. Any other exception,
            // including a Gson parse failure, gets the fixed message.
            result = OperationResult.error(GeneralUtils.getErrorMessage(e));
        } catch (Exception e) {
            result = OperationResult.error("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u0645\u062d\u0644\u0647");
        }
        boolean success = result.isSuccess();
        B_2 neighborhoodError = viewModel.ratingState;
        String message;
        if (success) {
            Object data = result.data;
            if (data != null) {
                Neighborhood neighborhood = ((DetectNeighborhoodResponse) data).getNeighborhood();
                if (neighborhood != null) {
                    // Remember the detected neighborhood and reload the home screen
                    viewModel.sortState.postValue(neighborhood);
                    int id = neighborhood.getId();
                    String name = neighborhood.getName();
                    // The id and name are stored together in one edit under
                    // selected_neighborhood_id and selected_neighborhood_name.
                    viewModel.preferences.prefs.edit().putInt("selected_neighborhood_id", id).putString("selected_neighborhood_name", name)
                            .apply();
                    viewModel.selectedNeighborhood.postValue(neighborhood.getId());
                    // refresh is called only after the neighborhood has been posted and saved.
                    viewModel.refresh();
                } else {
                    // A successful response without a neighborhood posts the fixed message used
                    // above for an unsuccessful parse.
                    neighborhoodError.postValue("\u0645\u062d\u0644\u0647\u200c\u0627\u06cc \u062f\u0631 \u0627\u06cc\u0646 \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0641\u062a \u0646\u0634\u062f");
                }
            } else {
                message = result.message;
                neighborhoodError.postValue(message != null ? message : fallbackError);
            }
        } else {
            message = result.message;
            neighborhoodError.postValue(message != null ? message : fallbackError);
        }
        return e4.i.a;
    }
}
