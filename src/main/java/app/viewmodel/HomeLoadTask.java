/*
 * Runs one of five HomeViewModel background loads, chosen by kind, and posts each outcome into the
 * view model's fields. Kind 0 loads favorite stores, and kind 1 loads addresses and settles the
 * selected address. Kind 2 loads the unread notification count, kind 3 loads active neighborhoods,
 * and any other kind loads all neighborhoods, both for the city from resolveCityId. Every branch
 * calls the API through BaseRepository.executeCall, and HomeRefreshTask launches kind 3 when home
 * data carries no neighborhoods.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.models.NotificationListResponse;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.SessionManager;

import androidx.lifecycle.B_2;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.api.ApiService;

public final class HomeLoadTask implements r4.p_2 {
    /**
     * Branch selector for b: 0 favorites, 1 addresses, 2 notifications, 3 active neighborhoods,
     * any other value all neighborhoods.
     */
    public final int kind;
    public final HomeViewModel viewModel;

    public HomeLoadTask(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        int i = this.kind;
        switch (i) {
            case 0: {
                HomeViewModel homeViewModel = this.viewModel;
                OperationResult result = BaseRepository.executeCall(((ApiService) homeViewModel.storeRepository.api).getFavoriteStores());
                // A failure is only logged; storesList keeps its previous value. Null data on
                // success is posted as an empty list.
                if (!result.isSuccess()) {
                    Log.e("HomeViewModel", "Favorite stores fetch failed: " + result.message);
                } else {
                    List stores = (List) result.data;
                    homeViewModel.storesList.postValue(stores == null ? new ArrayList<>() : stores);
                }
                return e4.i.a;
            }
            case 1: {
                HomeViewModel homeViewModel = this.viewModel;
                OperationResult result = BaseRepository.executeCall(((ApiService) homeViewModel.addressRepository.api).getAddresses());
                boolean success = result.isSuccess();
                B_2 addresses = homeViewModel.featuredList;
                if (success) {
                    List list = (List) result.data;
                    // The address list is posted before any selection change, and as an empty list
                    // when the data is null.
                    addresses.postValue(list != null ? list : new ArrayList<>());
                    Address defaultAddress = null;
                    SessionManager sessionManager = homeViewModel.preferences;
                    // A stored id of 0 or less, including the -1 default for a missing key, means
                    // there is no saved selection. A null or empty list selects nothing in either
                    // branch.
                    if (list != null && !list.isEmpty() && sessionManager.prefs.getInt("selected_address_id", -1) <= 0) {
                        // No saved address: pick the default one, else the first
                        for (Address candidate : (List<Address>) list) {
                            if (candidate.isDefault()) {
                                defaultAddress = candidate;
                                break;
                            }
                        }
                        // Example: for addresses with ids 4, 7 and 9 where only 7 is default, 7 is
                        // selected; with no default, the first one (4) is selected.
                        homeViewModel.selectAddress(defaultAddress == null ? (Address) list.get(0) : defaultAddress);
                    } else if (list != null && !list.isEmpty()) {
                        // Restore the saved address; if it is gone, fall back to the default or first one
                        int selectedId = sessionManager.prefs.getInt("selected_address_id", -1);
                        // Linear search for the saved id. Running out of addresses without a match
                        // applies the same default-or-first fallback and returns early.
                        Iterator iterator = list.iterator();
                        Address saved;
                        do {
                            if (!iterator.hasNext()) {
                                for (Address candidate : (List<Address>) list) {
                                    if (candidate.isDefault()) {
                                        defaultAddress = candidate;
                                        break;
                                    }
                                }
                                homeViewModel.selectAddress(defaultAddress == null ? (Address) list.get(0) : defaultAddress);
                                return e4.i.a;
                            }
                            saved = (Address) iterator.next();
                        } while (saved.getId() != selectedId);
                        // A matching saved address is posted straight to selectedAddress, not
                        // through selectAddress, and the stored id is left as it is.
                        homeViewModel.selectedAddress.postValue(saved);
                    }
                } else {
                    Log.e("HomeViewModel", "Failed to load user addresses: " + result.message);
                    // A failed load posts an empty list and leaves the selection untouched.
                    addresses.postValue(new ArrayList<>());
                }
                return e4.i.a;
            }
            case 2: {
                HomeViewModel homeViewModel = this.viewModel;
                // Calls getNotifications with the argument 1; only getUnreadCount of the response
                // is used.
                OperationResult result = BaseRepository.executeCall(((ApiService) homeViewModel.userRepository.api).getNotifications(1));
                boolean success = result.isSuccess();
                B_2 unreadCount = homeViewModel.pendingState;
                Object data;
                if (success && (data = result.data) != null) {
                    unreadCount.postValue(((NotificationListResponse) data).getUnreadCount());
                } else {
                    // A failure or a success with null data posts null, so pendingState does not
                    // keep an earlier count.
                    unreadCount.postValue(null);
                }
                return e4.i.a;
            }
            case 3: {
                HomeViewModel homeViewModel = this.viewModel;
                // Both neighborhood branches use the city id from resolveCityId; they differ only
                // in the repository call and the log text.
                int cityId = homeViewModel.resolveCityId();
                OperationResult result = homeViewModel.cityRepository.fetchActiveNeighborhoods(cityId);
                if (result.isSuccess()) {
                    List neighborhoods = (List) result.data;
                    homeViewModel.searchState.postValue(neighborhoods == null ? new ArrayList<>() : neighborhoods);
                } else {
                    // A failure only logs, with the city id in the message; searchState keeps its
                    // previous list.
                    Log.e("HomeViewModel",
                            d.d_2.j("Failed to load neighborhoods for city_id=", cityId, ": ").append(result.message).toString());
                }
                return e4.i.a;
            }
            default: {
                HomeViewModel homeViewModel = this.viewModel;
                int cityId = homeViewModel.resolveCityId();
                // Same handling as the active-neighborhood branch, but through fetchNeighborhoods.
                OperationResult result = homeViewModel.cityRepository.fetchNeighborhoods(cityId);
                if (result.isSuccess()) {
                    List neighborhoods = (List) result.data;
                    homeViewModel.searchState.postValue(neighborhoods == null ? new ArrayList<>() : neighborhoods);
                } else {
                    Log.e("HomeViewModel",
                            d.d_2.j("Failed to load ALL neighborhoods for city_id=", cityId, ": ").append(result.message).toString());
                }
                return e4.i.a;
            }
        }
    }
}
