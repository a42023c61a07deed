package app.listeners;

import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModel;

import app.api.ApiClient;
import app.api.ApiService;
import app.network.ResponseHandler;
import com.shop.pelmetix.utils.LocationStatus;

/**
 * Loads data through {@link ApiService#getReferralStatus()} and publishes its state.
 */
public final class AgentViewModel extends ViewModel {

    public final B_2 loadingState = new B_2();
    public final B_2 errorState = new B_2();
    public final B_2 successState = new B_2();
    public final ApiService repository;

    public AgentViewModel() {
        this.repository = ApiClient.getApiService();
    }

    /**
     * Publishes an empty status on loadingState before enqueuing, so observers see it ahead of any
     * response that mode 20 handles.
     */
    public final void load() {
        this.loadingState.j(LocationStatus.empty());
        this.repository.getReferralStatus().enqueue(new ResponseHandler(this, 20));
    }
}
