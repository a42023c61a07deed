/*
 * Builds the paged order-list request from a page number and an optional status filter, then
 * enqueues it through the shared repository hub. ListLoadCallback receives the result together
 * with the page.
 */
package app.viewmodel;

import app.listeners.ListLoadCallback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;

import app.api.ApiService;

import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.LocationStatus;

import java.util.HashMap;

public final class OrderListViewModel extends AndroidViewModel {

    public final B_2 ordersState =
            new B_2();

    public final B_2 loadingState =
            new B_2();

    public final B_2 hasMoreState =
            new B_2();

    public final AppRepositoryHub repository;

    /**
     * started and statusFilter record the last request: both are set at the start of every
     * loadOrders call, before the request is enqueued.
     */
    public boolean started;
    public int currentPage;
    public String statusFilter;

    public OrderListViewModel(Application app) {
        super(app);

        repository = AppRepositoryHub.getInstance(app);

        started = false;
        currentPage = 0;
        statusFilter = null;
    }


    public void loadOrders(int page, String status) {

        this.statusFilter = status;
        this.started = true;

        // Only the first page calls loadingState.j, so loading page 2 or later leaves loadingState
        // untouched.
        if (page == 1) {
            loadingState.j(LocationStatus.empty());
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(20));

        // An empty status string is treated like null, so no status parameter is sent and the
        // server gets only page and per_page=20.
        if (status != null && !status.isEmpty()) {
            params.put("status", status);
        }

        ListLoadCallback callback = new ListLoadCallback(this, page, 6);

        BaseRepository orderRepository = repository.requestQueue;
        orderRepository.enqueueCall(
                ((ApiService) orderRepository.apiService).getOrders(params),
                callback
        );
    }

    @Override
    public final void onCleared() {}
}
