/*
 * Runs one of two HomeViewModel background jobs, chosen by kind. Kind 0 loads home data for the
 * city id given as the argument. It retries connection-type failures with growing delays,
 * publishing the attempt number as it goes. It then spreads the result over several view model
 * fields and the saved city-limit preferences, and launches a kind 3 HomeLoadTask when no
 * neighborhoods came back. Any other kind sends the HashMap argument to toggleFavoriteStore, posts
 * the raw result and reloads stores on success.
 */
package app.viewmodel;

import com.shop.pelmetix.models.HomeData;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.SessionManager;


import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModelKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.api.ApiService;

public final class HomeRefreshTask implements r4.p_2 {
    public final int kind;
    public final HomeViewModel viewModel;
    /**
     * An Integer city id for kind 0 and a HashMap of request fields for other kinds; the cast in b
     * throws if the wrong type is passed.
     */
    public final Serializable argument;

    public HomeRefreshTask(HomeViewModel homeViewModel, Serializable serializable, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
        this.argument = serializable;
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        int i = this.kind;
        switch (i) {
            case 0: {
                HomeViewModel homeViewModel = this.viewModel;
                B_2 retryAttempt = homeViewModel.saveState;
                Integer noRetry = 0;
                // saveState carries the retry attempt number. It is set to 0 before the loop and
                // again after it, whatever the outcome.
                retryAttempt.postValue(noRetry);
                boolean loaded = true;
                int attempt = 1;
                String error = null;
                HomeData homeData;
                // Up to three attempts, retrying with backoff only on connection-type errors
                while (true) {
                    if (attempt <= 3) {
                        // The first attempt is not posted; attempts 2 and 3 post their number
                        // before calling.
                        if (attempt > 1) {
                            retryAttempt.postValue(attempt);
                        }
                        OperationResult result = BaseRepository.executeCall(((ApiService) homeViewModel.cityRepository.api).getHomeData((Integer) this.argument));
                        if (result.isSuccess()) {
                            homeData = (HomeData) result.data;
                            break;
                        }
                        error = result.message;
                        // A null message is replaced by a fixed default, so the matching below
                        // never sees null.
                        if (error == null) {
                            error = "\u062e\u0637\u0627\u06cc \u0627\u062a\u0635\u0627\u0644";
                        }
                        String trimmed = error.trim();
                        // A retry needs a nonblank message containing one of the fixed phrases or
                        // 502, 503 or 504, and attempt below 3. Any other case drops to the
                        // failure exit after the if.
                        if (!trimmed.isEmpty()
                                && (trimmed.contains("\u0633\u0631\u0648\u0631 \u0642\u0627\u0628\u0644 \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u06cc\u0633\u062a")
                                || trimmed.contains("\u0632\u0645\u0627\u0646 \u0627\u062a\u0635\u0627\u0644")
                                || trimmed.contains("\u0627\u0645\u06a9\u0627\u0646 \u0627\u062a\u0635\u0627\u0644")
                                || trimmed.contains("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644")
                                || trimmed.contains("\u062e\u0637\u0627\u06cc \u0627\u0645\u0646\u06cc\u062a\u06cc \u0627\u062a\u0635\u0627\u0644")
                                || trimmed.contains("\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a")
                                || trimmed.contains("\u0627\u06cc\u0646\u062a\u0631\u0646\u062a") || trimmed.contains("502")
                                || trimmed.contains("503") || trimmed.contains("504")) && attempt < 3) {
                            try {
                                // The delay is 1500 ms times 2^(attempt-1), capped at 8000 ms:
                                // 1500 ms after attempt 1 and 3000 ms after attempt 2. With at
                                // most three attempts the cap is never reached.
                                Thread.sleep(Math.min((1L << (attempt - 1)) * 1500L, 8000L));
                                attempt++;
                                continue;
                            } catch (InterruptedException e) {
                                // An interrupt restores the thread's interrupt flag and falls
                                // through to failure instead of retrying.
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                    // Reached when the message is not retryable, the third attempt has failed, or
                    // the sleep was interrupted.
                    loaded = false;
                    homeData = null;
                    break;
                }
                retryAttempt.postValue(noRetry);
                B_2 homeState = homeViewModel.neighborhoodState;
                // A success with null data still counts as loaded. Stores, government products and
                // categories are posted as empty lists, and neighborhoods are loaded separately.
                if (loaded) {
                    homeViewModel.headerState.postValue(homeData);
                    homeState.postValue(LocationStatus.failed());
                    // City-limit preferences change only when the response carries a limit object.
                    if (homeData != null && homeData.getCityLimit() != null) {
                        HomeData.CityLimit limit = homeData.getCityLimit();
                        boolean limited = limit.isEnabled();
                        SessionManager sessionManager = homeViewModel.preferences;
                        // An enabled limit with a message saves the message; an enabled limit
                        // without a message changes nothing.
                        if (limited && limit.getMessage() != null) {
                            String message = limit.getMessage();
                            sessionManager.prefs.edit().putString("city_limit_message", message).apply();
                        } else if (!limit.isEnabled()) {
                            // A disabled limit resets city_limit_ack to false and clears
                            // city_limit_message, in two separate edits.
                            sessionManager.prefs.edit().putBoolean("city_limit_ack", false).apply();
                            sessionManager.prefs.edit().putString("city_limit_message", null).apply();
                        }
                    }
                    // Each list falls back to an empty one when homeData or that list is null.
                    List stores = homeData != null && homeData.getFeaturedStores() != null ? homeData.getFeaturedStores() : new ArrayList<>();
                    homeViewModel.bannersState.postValue(stores);
                    List governmentProducts = homeData != null && homeData.getGovernmentProducts() != null ? homeData.getGovernmentProducts() : new ArrayList<>();
                    homeViewModel.filtersState.postValue(governmentProducts);
                    List categories = homeData != null && homeData.getCategories() != null ? homeData.getCategories() : new ArrayList<>();
                    homeViewModel.categories.postValue(categories);
                    if (homeData != null && homeData.getNeighborhoods() != null && !homeData.getNeighborhoods().isEmpty()) {
                        homeViewModel.searchState.postValue(homeData.getNeighborhoods());
                    } else {
                        // With no neighborhoods in the response, a kind 3 HomeLoadTask is launched
                        // through A4.w_2.n in the view model's scope.
                        A4.w_2.n(ViewModelKt.getViewModelScope(homeViewModel), A4.E_2.b, A4.u_2.DEFAULT, new HomeLoadTask(homeViewModel, 3));
                    }
                } else {
                    if (error == null) {
                        error = "\u0627\u062a\u0635\u0627\u0644 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f";
                    }
                    // The error goes both to homeError and, through LocationStatus.withText, into
                    // neighborhoodState.
                    homeViewModel.homeError.postValue(error);
                    homeState.postValue(LocationStatus.withText(error));
                }
                return e4.i.a;
            }
            default: {
                HomeViewModel homeViewModel = this.viewModel;
                OperationResult result = BaseRepository.executeCall(((ApiService) homeViewModel.storeRepository.api).toggleFavoriteStore((HashMap) this.argument));
                // The result is posted whether or not it succeeded; loadStores runs only on
                // success.
                homeViewModel.resultState.postValue(result);
                if (result.isSuccess()) {
                    homeViewModel.loadStores();
                }
                return e4.i.a;
            }
        }
    }
}
