/*
 * Loads and saves the user's vehicles through UserRepository. Each call checks the network first
 * and sends its result to ResultStateCallback, with action 0 for loading and 1 for saving. Offline
 * calls report through errorState, except a first-time load, which reports through vehiclesState.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;

import app.api.ApiService;

import com.shop.pelmetix.models.SaveUserVehicleBody;
import com.shop.pelmetix.models.UserVehicle;
import com.shop.pelmetix.repository.UserRepository;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.GeneralUtils;

import java.util.List;

public final class UserVehicleViewModel extends AndroidViewModel {

    public final UserRepository repository;

    public final B_2 vehicles =
            new B_2();

    public final B_2 vehiclesState =
            new B_2();

    public final B_2 errorState =
            new B_2();

    public UserVehicleViewModel(Application app) {
        super(app);

        repository = UserRepository.getInstance(app);
    }


    public void loadVehicles(boolean isFirstTime) {

        if (!GeneralUtils.isNetworkAvailable(getApplication())) {

            if (isFirstTime) {
                vehiclesState.j(LocationStatus.withText(null));
            } else {
                errorState.j(StatusMessage.ofCode(2));
            }
            return;
        }

        if (isFirstTime) {

            // The loading state is set only on a first load with no vehicles yet. A first load
            // that already has vehicles enqueues the request without touching vehiclesState.
            List current = (List) vehicles.d();

            if (current == null || current.isEmpty()) {
                vehiclesState.j(LocationStatus.empty());
            }
        }

        repository.enqueueCall(
                ((ApiService) repository.apiService).getUserVehicles(),
                new ResultStateCallback(this, 0)
        );
    }


    public void saveVehicle(UserVehicle vehicle, String nickname) {

        if (!GeneralUtils.isNetworkAvailable(getApplication())) {
            errorState.j(StatusMessage.ofCode(2));
            return;
        }

        SaveUserVehicleBody body =
                SaveUserVehicleBody.fromUserVehicle(vehicle);

        // The nickname is set on the body after it is built from the vehicle, so this argument is
        // the nickname that gets sent.
        body.setNickname(nickname);

        repository.enqueueCall(
                ((ApiService) repository.apiService).saveUserVehicle(body),
                new ResultStateCallback(this, 1)
        );
    }

    @Override
    public final void onCleared() {}
}
