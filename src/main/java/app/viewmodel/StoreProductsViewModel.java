/*
 * Fetches a store's product list and its cart quantities, keeping the latest query in fields and
 * the results in state holders. loadProducts records its arguments, builds the query map and sends
 * it through searchRepository with a ListLoadCallback of action 7. loadCarts fetches all carts
 * with a StoreProductsCallback of action 0, which fills cartCounts and the stored cart count.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;

import app.listeners.ListLoadCallback;

import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;

import java.util.HashMap;
import app.api.ApiService;

/**
 * ViewModel for a store's products
 */
public class StoreProductsViewModel extends androidx.lifecycle.a_2 {

    // Repository
    public final AppRepositoryHub repository;
    public final AppStateHolder preferences;

    // LiveData for UI
    public final B_2 productsState = new B_2();
    public final B_2 loadingState = new B_2();
    public final B_2 errorState = new B_2();
    public final B_2 filterState = new B_2();

    // State tracking
    public boolean loaded = false;

    // Pagination and filters
    public int page = 0;
    public int storeId = 0;
    public String sort = "newest";
    public int storeCategoryId = -1;
    public int fallbackCategoryId = -1;
    public int categoryId = -1;
    public long minPrice = 0L;
    public long maxPrice = 0L;

    // Carts state
    public final B_2 cartCounts = new B_2();

    public final B_2 cartState = new B_2();
    
    public StoreProductsViewModel(@NonNull Application application) {
        super(application);
        repository = AppRepositoryHub.getInstance(application);
        SessionManager.getInstance(application);
        preferences = AppStateHolder.getInstance(application);
        // cartCounts starts as an empty map, so it holds a map before the first cart fetch
        // returns.
        cartCounts.j(new HashMap<>());
    }

    @Override
    public final void d() {
    }

    public final void loadCarts() {

        StoreProductsCallback safeCallback = new StoreProductsCallback(this, 0);
        repository.fetchAll(safeCallback);
    }

    public final void loadProducts(int storeId, int refresh, String sort, int storeCategoryId, int fallbackCategoryId, int categoryId, long minPrice, long maxPrice) {
        this.storeId = storeId;
        // A null or empty sort becomes newest, and the same value is sent in the query.
        this.sort = (sort == null || sort.isEmpty()) ? "newest" : sort;
        this.storeCategoryId = storeCategoryId;
        this.fallbackCategoryId = fallbackCategoryId;
        this.categoryId = categoryId;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;

        // loaded is set before the request is sent, whatever its result.
        loaded = true;

        // The refresh argument doubles as the page number sent in the query. Only page 1 sets
        // loadingState to LocationStatus.empty(), so requests for later pages leave it as it is.
        // The page field is not touched here.
        if (refresh == 1) {
            loadingState.j(LocationStatus.empty());
        }

        // Query parameters
        HashMap<String, String> map = new HashMap<>();
        map.put("store_id", String.valueOf(storeId));
        map.put("page", String.valueOf(refresh));
        map.put("per_page", "20");
        map.put("sort", this.sort);

        // Prefer store_category_id (or its fallback); send category_id only when neither is set
        int effStoreCat = storeCategoryId > 0 ? storeCategoryId : fallbackCategoryId;
        if (effStoreCat > 0) {
            map.put("store_category_id", String.valueOf(effStoreCat));
        }
        if (categoryId > 0 && effStoreCat <= 0) {
            map.put("category_id", String.valueOf(categoryId));
        }

        // A price bound of 0 or less is left out of the query, so 0 sends no bound.
        if (minPrice > 0) map.put("min_price", String.valueOf(minPrice));
        if (maxPrice > 0) map.put("max_price", String.valueOf(maxPrice));

        // The callback receives the same refresh value, with action 7.
        ListLoadCallback safeCallback
                = new ListLoadCallback(
                this,
                refresh,
                7
        );
        // Make the call
        BaseRepository repo = repository.searchRepository;
        repo.execute(((ApiService) repo.api).getProducts(map), safeCallback);
    }

}
