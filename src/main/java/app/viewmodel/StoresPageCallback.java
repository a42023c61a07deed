package app.viewmodel;

import android.util.Log;


import com.shop.pelmetix.models.PaginatedData;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import app.api.ApiService;

/**
 * Coroutine body for {@link HomeViewModel#loadPage(int, boolean)}: fetches one
 * page of stores and publishes the list, paging info and load state.
 */
public final class StoresPageCallback implements r4.p_2 {

    /**
     * Fixed when the task is built: the query params, page number and refresh flag of one loadPage
     * call.
     */
    public final HomeViewModel viewModel;
    public final HashMap params;
    public final int page;
    public final boolean refresh;

    public StoresPageCallback(HomeViewModel viewModel,
                              HashMap params,
                              int page,
                              boolean refresh) {
        this.viewModel = viewModel;
        this.params = params;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public final Object b(Object coroutineScope, Object continuation) {
        HomeViewModel vm = viewModel;
        StoresPageCallback cb = this;
        ApiService api = (ApiService) vm.cityRepository.api;
        java.util.HashMap params = cb.params;
        // Blocking call, so this body must run off the main thread.
        OperationResult result = BaseRepository.executeSync(api.getStores(params));
        // A page that a later loadPage has replaced, such as a refresh, is dropped and leaves the
        // loading flag to that request.
        if (cb.page != vm.currentPage) return e4.i.a;
        if (result.isSuccess() && result.data != null) {
            PaginatedData data = (PaginatedData) result.data;
            List fetched = data.getItems();
            // A null item list counts as empty, so an append adds nothing but hasMore and
            // totalPages are still updated.
            if (fetched == null) fetched = new ArrayList();
            // On refresh start fresh; otherwise append to the stores already loaded
            ArrayList combined;
            if (!cb.refresh && vm.storeList.d() != null) {
                // Copies into a new list rather than adding to the one already published, e.g. 20
                // loaded + 20 fetched gives a new list of 40.
                combined = new ArrayList((Collection) vm.storeList.d());
                combined.addAll(fetched);
            } else {
                combined = new ArrayList(fetched);
            }
            vm.storeList.h(combined);
            vm.hasMore.h(data.hasMore());
            vm.totalPages.h(data.getTotal());
            vm.loadingState.h(LocationStatus.failed());
            // Cleared on both outcomes so that loadPage accepts the next request. A failure also
            // leaves storeList and hasMore as they were.
            vm.isLoading = false;
        } else {
            vm.loadingState.h(LocationStatus.withText(result.message));
            Log.e("HomeViewModel", "Error fetching stores page " + cb.page + ": " + result.message);
            // The failed page is asked for again by the next load, rather than skipped.
            vm.currentPage = cb.page - 1;
            vm.isLoading = false;
        }
        return e4.i.a;
    }
}
