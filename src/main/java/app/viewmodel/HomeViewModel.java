package app.viewmodel;

import android.app.Application;
import android.util.Log;

import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.models.CityInfo;
import com.shop.pelmetix.repository.UserRepository;
import com.shop.pelmetix.repository.ConfigRepository;
import com.shop.pelmetix.repository.LocationRepository;
import com.shop.pelmetix.repository.ProfileRepository;
import com.shop.pelmetix.repository.ProvinceCityPair;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home screen ViewModel.
 *
 * Holds the paged store list, featured stores and the selected
 * address / neighbourhood, and resolves the active city id.
 *
 * Paginated loading: a refresh replaces the list, other pages append.
 * Observe {@link #storeList} for data, {@link #hasMore} for pagination.
 */
public final class HomeViewModel extends androidx.lifecycle.a_2 {

    public static volatile boolean initialized = false;

    // ── Home page state (header, neighborhood, addresses) ─────────
    public final androidx.lifecycle.B_2 headerState = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 neighborhoodState = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 addressState = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 saveState = new androidx.lifecycle.B_2();

    /**
     * Separate from storeList: loadStores publishes an empty list here for logged-out users, while
     * loadPage feeds storeList.
     */
    public final androidx.lifecycle.B_2 storesList = new androidx.lifecycle.B_2();
    /** The home data's government products, for the government section. */
    public final androidx.lifecycle.B_2 filtersState = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 bannersState = new androidx.lifecycle.B_2();
    /** The home data's categories; the home screen itself shows none of them. */
    public final androidx.lifecycle.B_2 categories = new androidx.lifecycle.B_2();

    // ── Pagination LiveData ───────────────────────────────────────
    public final androidx.lifecycle.B_2 storeList = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 hasMore = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 totalPages = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 loadingState = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 resultState = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 pendingState = new androidx.lifecycle.B_2();

    // ── Filter/Sort state ─────────────────────────────────────────
    public final androidx.lifecycle.B_2 selectedNeighborhood = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 searchState = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 sortState = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 ratingState = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 featuredList = new androidx.lifecycle.B_2();

    public final androidx.lifecycle.B_2 selectedAddress = new androidx.lifecycle.B_2();
    /** The text of the last failed home load; its status also goes to neighborhoodState. */
    public final androidx.lifecycle.B_2 homeError = new androidx.lifecycle.B_2();

    // Pagination guard and current page
    public volatile boolean isLoading = false;
    public int currentPage = 1;
    private static final int PER_PAGE = 20;
    private static final String DEFAULT_SORT = "rating";

    public final LocationRepository cityRepository;
    public final ConfigRepository storeRepository;
    public final ProfileRepository addressRepository;
    public final UserRepository userRepository;
    public final SessionManager preferences;

    public HomeViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
        this.cityRepository = LocationRepository.getInstance(application);
        this.storeRepository = ConfigRepository.getInstance(application);
        this.addressRepository = ProfileRepository.getInstance(application);
        this.userRepository = UserRepository.getInstance(application);
        this.preferences = SessionManager.getInstance(application);
    }

    @Override
    public final void d() {}

    // ══════════════════════════════════════════════════════════════
    // Data loading
    // ══════════════════════════════════════════════════════════════

    public final void loadStores() {
        // Logged-out users get an empty list and no request is made.
        if (!preferences.isLoggedIn()) {
            storesList.h(new ArrayList<>());
            return;
        }
        A4.w_2.n(
                androidx.lifecycle.P_2.f(this),
                A4.E_2.b,
                A4.u_2.DEFAULT,
                new HomeLoadTask(this, 0));
    }

    public final void refresh() {
        neighborhoodState.h(LocationStatus.empty());
        int savedNeighborhoodId = preferences.prefs.getInt("selected_neighborhood_id", -1);
        // A saved id of 0 or less, including the -1 default for "none saved", is passed as null.
        Integer selectedNeighborhoodIdSafe = savedNeighborhoodId > 0 ? savedNeighborhoodId : null;
        A4.w_2.n(
                androidx.lifecycle.P_2.f(this),
                A4.E_2.b,
                A4.u_2.DEFAULT,
                new HomeRefreshTask(this, selectedNeighborhoodIdSafe, 0));

        // Also reload the stores
        loadStores();
        // A page still loading is superseded rather than left to block this page-1 refresh; its
        // answer is dropped when it comes (StoresPageCallback).
        isLoading = false;
        loadPage(1, true);
    }

    /**
     * Loads one page of stores, sorted by rating and filtered by the saved
     * neighbourhood if there is one. Ignored while a page is loading.
     *
     * @param page      1-based page number
     * @param isRefresh true = replace list, false = append
     */
    public final void loadPage(int page, boolean isRefresh) {
        // Check and set are separate steps, so calls must come from one thread for the guard to
        // hold.
        if (isLoading) return;
        isLoading = true;
        currentPage = page;
        loadingState.h(LocationStatus.empty());

        HashMap params = new HashMap();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(PER_PAGE));
        params.put("sort", DEFAULT_SORT);

        // The neighbourhood filter is read at request time, so a neighbourhood saved by
        // selectAddress applies to the next page loaded.
        int savedNeighborhoodId = preferences.prefs.getInt("selected_neighborhood_id", -1);
        if (savedNeighborhoodId > 0) {
            params.put("neighborhood_id", String.valueOf(savedNeighborhoodId));
        }

        A4.w_2.n(androidx.lifecycle.P_2.f(this), A4.E_2.b, A4.u_2.DEFAULT,
                new StoresPageCallback(this, params, page, isRefresh));
    }

    /**
     * Loads the featured stores; logged-out users get an empty list.
     */
    public final void loadFeatured() {
        if (!preferences.isLoggedIn()) {
            featuredList.h(new ArrayList<>());
            return;
        }
        A4.w_2.n(
                androidx.lifecycle.P_2.f(this),
                A4.E_2.b,
                A4.u_2.DEFAULT,
                new HomeLoadTask(this, 1));
    }

    /**
     * Clears the paged store list and reloads the home screen from page 1.
     */
    public final void reset() {
        currentPage = 1;
        // Reset store list state so loadPage starts fresh
        hasMore.h(Boolean.TRUE);
        storeList.h(new ArrayList<>());
        refresh();
    }

    /**
     * Resolves the active city_id. Performs a synchronous request, so it
     * must be called from a background thread.
     * Returns the stored city, else Zanjan (or the only city) from the API,
     * else city_id 14.
     */
    public final int resolveCityId() {
        // Use stored city_id if available
        int existing = preferences.prefs.getInt("selected_city_id", 0);
        // Any positive stored id wins, and no request is made.
        if (existing > 0) return existing;
        // No city selected — fetch from API and prefer Zanjan
        OperationResult provResult = cityRepository.getProvincesAndCities();
        if (!provResult.isSuccess() || provResult.data == null) {
            Log.w("HomeViewModel", "resolveCityIdSync: getCities failed ("
                    + (provResult.message != null ? provResult.message : "null")
                    + "), falling back to city_id=14");
            // The fallback id is returned but not saved, so the next call requests the city list
            // again.
            return 14;
        }
        ProvinceCityPair pair = (ProvinceCityPair) provResult.data;
        List<CityInfo> cities = pair.cities;
        // Prefer Zanjan by slug or name
        for (CityInfo city : cities) {
            String slug = city.getSlug();
            String name = city.getName();
            // The slug match ignores case. The name match is exact.
            if ("zanjan".equalsIgnoreCase(slug) || "\u0632\u0646\u062c\u0627\u0646".equals(name)) {
                int resolved = city.getId();
                preferences.saveSelectedCity(resolved, name != null ? name : "\u0632\u0646\u062c\u0627\u0646");
                return resolved;
            }
        }
        // Fallback: if only one city returned, use it
        if (cities.size() == 1) {
            CityInfo city = cities.get(0);
            int resolved = city.getId();
            preferences.saveSelectedCity(resolved, city.getName());
            return resolved;
        }
        // Multiple cities but no Zanjan: fall back to city_id 14
        Log.w("HomeViewModel", "resolveCityIdSync: Zanjan not found in cities list (size=" + cities.size() + "), falling back to city_id=14");
        return 14;
    }

    // ── Address management ────────────────────────────────────────

    /** Selects an address — persists district + neighborhood_id, triggers reset. */
    public final void selectAddress(Address address) {
        String district = address.getDistrict();
        if (district == null || district.isEmpty()) {
            // If the address has no district, try deriving one from the address/label
            String addr = address.getAddress();
            if (addr != null && !addr.isEmpty()) {
                // Long addresses are cut to 20 chars plus an ellipsis, e.g. a 35-char address
                // becomes 21 chars. Shorter ones are kept whole.
                district = addr.length() > 20 ? addr.substring(0, 20) + "\u2026" : addr;
            } else {
                String label = address.getLabel();
                district = label != null && !label.isEmpty() ? label : "\u0622\u062f\u0631\u0633";
            }
        }
        preferences.prefs.edit()
                .putInt("selected_address_id", address.getId())
                .putString("selected_address_short", district)
                .apply();
        selectedAddress.h(address);

        // Without a positive neighbourhood id, the saved neighbourhood is cleared so store pages
        // are not filtered.
        Integer neighborhoodId = address.getNeighborhoodId();
        if (neighborhoodId != null && neighborhoodId > 0) {
            int nbrId = neighborhoodId;
            // Stores the address's raw district, which may be null or empty, not the short label
            // derived above.
            String nbrName = address.getDistrict();
            preferences.prefs.edit()
                    .putInt("selected_neighborhood_id", nbrId)
                    .putString("selected_neighborhood_name", nbrName)
                    .apply();
            selectedNeighborhood.h(neighborhoodId);
        } else {
            preferences.prefs.edit()
                    .remove("selected_neighborhood_id")
                    .remove("selected_neighborhood_name")
                    .apply();
        }
        // Runs after the prefs writes so the page-1 reload reads the new neighbourhood id.
        reset();
    }

}
