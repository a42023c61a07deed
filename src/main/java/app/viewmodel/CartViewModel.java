/*
 * Gathers product, review and cart lookups behind a set of state holders. Each request pairs a
 * repository call with a callback object that writes results back into this view model. loadItem
 * checks the network and then fetches one product through searchRepository. loadPage pages through
 * reviews on listingRepository, guarded by the loading flag and the page counter.
 * loadCartItemCount fetches all carts for a logged-in user, and the static helpers findItemId and
 * matchesItem locate the cart line for a product and optional variant.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;

import app.res.StringResources;
import app.responses.ResultHandler;

import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;

import java.util.List;
import app.api.ApiService;

public final class CartViewModel extends androidx.lifecycle.a_2 {
    public final AppRepositoryHub repository;
    public final SessionManager connectivity;
    public final AppStateHolder preferences;

    public final B_2 cartState = new B_2();
    public final B_2 itemState = new B_2();
    public final B_2 errorMessage = new B_2();
    public final B_2 reviewsState = new B_2();
    public final B_2 reviewStatsState = new B_2();
    public final B_2 hasMoreReviewsState = new B_2();
    public final B_2 detailState = new B_2();
    public String sortOrder = "newest";
    public boolean loading = false;
    public int page = 1;
    public final B_2 cartQuantityState = new B_2();
    public final B_2 cartActionState = new B_2();
    public final B_2 summaryState = new B_2();
    /** Whether the product shown is a favourite; ProductDetailCallback flips it on a toggle. */
    public final B_2 favoriteState = new B_2();

    public CartViewModel(@NonNull Application application) {
        super(application);
        repository = AppRepositoryHub.getInstance(application);
        connectivity = SessionManager.getInstance(application);
        preferences = AppStateHolder.getInstance(application);
    }

    @Override
    public final void d() {}

    public final void loadItem(int productId) {
        // When offline, the same message goes to both errorMessage and itemState, and no request
        // is sent.
        if (!GeneralUtils.isNetworkAvailable(e())) {
            String err = e().getString(StringResources.error_no_internet);
            errorMessage.j(err);
            itemState.j(LocationStatus.withText(err));
            return;
        }

        // itemState gets LocationStatus.empty() before the request, ahead of whatever
        // ProductDetailCallback writes later.
        itemState.j(LocationStatus.empty());

        ProductDetailCallback safeCallback = new ProductDetailCallback(this, 0);
        BaseRepository repo = repository.searchRepository;
        repo.execute(((ApiService) repo.api).getProduct(productId), safeCallback);
    }

    public final void loadPage(int storeId, boolean resetPage) {
        // A call made while loading is true returns at once, even one asking for a reset, so this
        // method does not start overlapping review requests.
        if (loading) return;
        if (resetPage) page = 1;
        loading = true;
        detailState.j(LocationStatus.empty());
        // Page and sort are copied into locals before the request is built, so the values sent are
        // the ones current at call time.
        int currentPage = page;
        String sort = sortOrder;
        ResultHandler safeCallback = new ResultHandler(this, resetPage, 3);
        BaseRepository repo = repository.listingRepository;
        // A null sortOrder falls back to newest for this request without changing the field.
        String sortParam = sort == null ? "newest" : sort;
        repo.execute(((ApiService) repo.api).getProductReviews(storeId, currentPage, sortParam), safeCallback);
    }

    public final void loadCartItemCount(int productId, Integer variantId) {
        // Nothing is fetched for a user who is not logged in, so CartCallback never runs in that
        // case.
        if (!connectivity.isLoggedIn()) {
            return;
        }

        CartCallback safeCallback = new CartCallback(productId, 3, this, variantId);
        repository.fetchAll(safeCallback);
    }

    // Returns the id of the cart item matching the product and variant, or null
    public static Integer findItemId(List carts, int productId, Integer variantId) {
        // Carts are scanned in list order and the first matching item wins. Carts whose item list
        // is null are skipped, and an empty list yields null. Elements that are not Cart and
        // CartItem make the casts throw ClassCastException.
        for (Cart cart : (List<Cart>) carts) {
            if (cart.getItems() == null) {
                continue;
            }
            for (CartItem item : (List<CartItem>) cart.getItems()) {
                if (matchesItem(item, productId, variantId)) {
                    return item.getId();
                }
            }
        }
        return null;
    }

    public static boolean matchesItem(CartItem item, int productId, Integer variantId) {
        if (item == null || item.getProductId() != productId) {
            return false;
        }
        // With no variant requested, an item matches only if it has no variant or variant 0. For
        // product 5, an item with variant 0 matches but one with variant 3 does not. With a
        // variant given, equals needs the same Integer value.
        if (variantId == null) {
            return item.getVariantId() == null || item.getVariantId() == 0;
        }
        return variantId.equals(item.getVariantId());
    }
}
