/*
 * Handles taps on a product row's cart buttons. It first changes the adapter's local quantity map
 * and calls e with the holder's c value. Then, if a host callback is set and the activity reports
 * a connection, it sends the matching cart request. Action 0 adds one unit, or opens the detail
 * screen for products with configured variants. Any other action removes one unit: a product at
 * one or fewer units is dropped from the map and sent to the remove endpoint, otherwise the update
 * endpoint receives the new count.
 */
package app.adapter;

import android.view.View;

import app.viewmodel.StoreProductsCallback;
import app.responses.TaskDispatcher;
import app.viewmodel.StoreProductsViewModel;

import com.shop.pelmetix.activities.StoreProductsActivity;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.repository.BaseRepository;

import java.util.HashMap;
import app.api.ApiService;

public final class CartClickListener implements View.OnClickListener {

    public final ShopAdapter adapter;

    public final Product product;
    public final DetailViewHolder holder;
    /**
     * Picks the branch in onClick: 0 adds one unit, and every other value removes one.
     */
    public final int action;

    public CartClickListener(ShopAdapter adapter, Product product, DetailViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int quantity;
        StoreProductsViewModel vm;
        DetailViewHolder delegate = holder;
        Product item = product;
        ShopAdapter target = adapter;
        switch (action) {
            case 0: {
                // Products with configured variants never touch the quantity map; they fall
                // through to openProductDetail below.
                if (!item.hasConfiguredVariants()) {
                    // A missing id reads as 0, so a first tap on product 7 stores 1.
                    int currentQty = (Integer) ((HashMap) target.host).getOrDefault(item.getId(), 0);
                    ((HashMap) target.host).put(item.getId(), currentQty + 1);
                    target.e(delegate.c());
                    app.network.ResponseHandler callback = (app.network.ResponseHandler) target.target;
                    // With no host callback the map change above still stands, and no request is
                    // sent.
                    if (callback != null) {
                        int productId = item.getId();
                        // componentBars must hold a StoreProductsActivity, or this cast throws.
                        StoreProductsActivity activity = (StoreProductsActivity) callback.componentBars;
                        // When ensureConnected returns false the request is skipped, but the local
                        // map change is kept.
                        if (activity.ensureConnected()) {
                            vm = activity.viewModel;
                            AddToCartBody body = new AddToCartBody(productId, 1, null);
                            // The integer given to StoreProductsCallback differs per request: 2
                            // for add, 1 for remove and 3 for update.
                            StoreProductsCallback requestCallback = new StoreProductsCallback(vm, 2);
                            BaseRepository repository = vm.repository;
                            repository.enqueue(((ApiService) repository.api).addToCart(body),
                                    new TaskDispatcher(14, repository, requestCallback));
                        }
                    }
                    break;
                }
                ShopAdapter.openProductDetail(v, item.getId());
                break;
            }
            default: {
                quantity = (Integer) ((HashMap) target.host).getOrDefault(item.getId(), 0);
                app.network.ResponseHandler callback = (app.network.ResponseHandler) target.target;
                // A count of 1, or a missing entry read as 0, empties the item, so it is removed
                // rather than stored as 0 or -1.
                if (quantity <= 1) {
                    ((HashMap) target.host).remove(item.getId());
                    target.e(delegate.c());
                    if (callback != null) {
                        int productId = item.getId();
                        StoreProductsActivity activity = (StoreProductsActivity) callback.componentBars;
                        if (activity.ensureConnected()) {
                            vm = activity.viewModel;
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("product_id", productId);
                            StoreProductsCallback requestCallback = new StoreProductsCallback(vm, 1);
                            BaseRepository repository = vm.repository;
                            repository.enqueue(((ApiService) repository.api).removeFromCartFields(params),
                                    new TaskDispatcher(14, repository, requestCallback));
                        }
                    }
                    break;
                }
                ((HashMap) target.host).put(item.getId(), quantity - 1);
                target.e(delegate.c());
                if (callback != null) {
                    int productId = item.getId();
                    StoreProductsActivity activity = (StoreProductsActivity) callback.componentBars;
                    if (activity.ensureConnected()) {
                        vm = activity.viewModel;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("product_id", productId);
                        // The request carries the already decremented count: 3 becomes 2 in both
                        // the map and the request.
                        params.put("quantity", quantity - 1);
                        StoreProductsCallback requestCallback = new StoreProductsCallback(vm, 3);
                        BaseRepository repository = vm.repository;
                        repository.enqueue(((ApiService) repository.api).updateCartItemFields(params),
                                new TaskDispatcher(14, repository, requestCallback));
                    }
                }
                break;
            }
        }
    }
}
