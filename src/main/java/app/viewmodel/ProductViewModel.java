/*
 * Drives the product screens: loading one product's detail, loading the cart, adding one unit to
 * the cart, and loading paged listings. Requests go through sub-repositories of the shared
 * AppRepositoryHub. StoreCallback or ResultHandler instances carry an action number and write the
 * results back into the B_2 fields here. The network-guarded methods post a no-internet message
 * and return early instead of queuing a call. loading, page and sortOrder hold the paging state of
 * loadProducts across calls.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.B_2;
import androidx.lifecycle.a_2;

import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;

import app.res.StringResources;
import app.callbacks.ForwardingCallback;
import app.responses.ResultHandler;
import app.api.ApiService;

public final class ProductViewModel extends a_2 {

    public final B_2 cartState      = new B_2();
    public final B_2 productState   = new B_2();
    public final B_2 errorMessage   = new B_2();
    public final B_2 productDetail  = new B_2();
    public final B_2 cartLoadState  = new B_2();
    public final B_2 reviewState    = new B_2();
    public final B_2 wishlistState  = new B_2();
    public final B_2 productsState   = new B_2();
    public final B_2 filterState     = new B_2();
    public final B_2 detailLoadState = new B_2();
    public final B_2 cartMessage     = new B_2();
    /** Quantity in the carts per product id, the server's error details, and the cart count. */
    public final B_2 productQuantities = new B_2();
    public final B_2 errorDetails    = new B_2();
    public final B_2 cartCount       = new B_2();
    /**
     * Set true when a listing request is queued; while it is true, loadProducts returns without
     * doing anything.
     */
    public       boolean loading     = false;
    /**
     * Next 1-based page to request; a reset load sets it back to 1 before the request is built.
     */
    public       int     page        = 1;
    /**
     * Passed to the listing request as is; a null value falls back to "newest".
     */
    public       String  sortOrder   = "newest";
    public final AppRepositoryHub  productRepository;
    public final AppStateHolder preferences;

    public ProductViewModel(Application application) {
        super(application);
        productRepository = AppRepositoryHub.getInstance(application);
        SessionManager.getInstance(application);
        preferences = AppStateHolder.getInstance(application);
    }

    public final void loadProductDetail(int i) {
        // Offline, the same no-internet text goes to errorMessage and, wrapped by
        // LocationStatus.withText, to productState, and no request is queued.
        if (!GeneralUtils.isNetworkAvailable(e())) {
            errorMessage.j(e().getString(StringResources.error_no_internet));
            productState.j(LocationStatus.withText(e().getString(StringResources.error_no_internet)));
            return;
        }
        productState.j(LocationStatus.empty());
        // productDetail is cleared before the request, so an earlier product's detail is not left
        // in place while this one loads.
        productDetail.j(null);
        // StoreCallback action 1 handles the detail response, which comes from
        // locationRepository's getStoreHome with id i.
        StoreCallback storeCallback = new StoreCallback(this, 1);
        BaseRepository repository = productRepository.locationRepository;
        repository.enqueueCall(
                ((ApiService) repository.primary)
                        .getStoreHome(
                                i),
                storeCallback);
    }

    public final void loadCart() {
        // Cart loading has no network check and no status reset; action 0 handles the response.
        StoreCallback storeCallback = new StoreCallback(this, 0);
        productRepository.fetchAll(storeCallback);
    }

    public final void addToCart(int i) {
        if (!GeneralUtils.isNetworkAvailable(e())) {
            // The offline case reports through cartMessage, as a StoreState built from the
            // message, 1 and false, not through a status field.
            cartMessage.j(
                    new StoreState(
                            e().getString(StringResources.error_no_internet),
                            1,
                            false));
            return;
        }
        // Each call adds exactly one unit of product i; the third argument is null.
        AddToCartBody body = new AddToCartBody(i, 1, null);
        StoreCallback storeCallback = new StoreCallback(this, 3);
        BaseRepository repository = productRepository.requestQueue;
        repository.enqueueCall(
                ((ApiService) repository.primary)
                        .addToCart(
                                body),
                new ForwardingCallback(14, repository, storeCallback));
    }

    @Override
    public final void d() {
    }

    public final void loadProducts(int shopId, boolean reset) {
        // A call made while a request is outstanding is dropped silently, even with reset set, so
        // page is not rewound in that case.
        if (loading) {
            return;
        }
        if (reset) {
            page = 1;
        }
        loading = true;
        // This local shadows the loading field: it is the empty status posted to productsState,
        // not the flag.
        LocationStatus loading = LocationStatus.empty();
        this.productsState.j(loading);

        final int requestPage = page;

        // ResultHandler receives reset together with action 4.
        ResultHandler callback = new ResultHandler(this, reset, 4);

        BaseRepository searchRepository = productRepository.searchRepository;
        String sort = sortOrder == null ? "newest" : sortOrder;
        // Listings come from getStoreReviews on searchRepository with the shop id, page and sort.
        // For example, loadProducts(7, true) asks for shop 7, page 1, sorted by sortOrder or
        // "newest".
        searchRepository.enqueueCall(
                ((ApiService) searchRepository.primary)
                        .getStoreReviews(shopId, requestPage, sort),
                callback
        );
    }
}
