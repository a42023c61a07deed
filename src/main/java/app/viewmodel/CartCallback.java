/*
 * Handles the results of the product page's cart requests and, in one mode, reschedules a cart
 * sync. Actions 0 to 4 chain into each other. A decrement (1) either enqueues a quantity update
 * through UpdateCartCallback or, when the quantity would reach zero, refetches the cart under
 * action 2, which enqueues the removal handled as action 4. The add result, the update and the
 * removal each end with loadCartItemCount, and action 3 turns a fetched cart list into the stored
 * total and the product's quantity. Action 5 uses only execute, which passes the same SyncRequest
 * back to the service's dispatcher with the attempt number raised by one.
 */
package app.viewmodel;

import android.util.Log;

import app.api.ApiService;
import app.callbacks.ForwardingCallback;

import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.models.RemoveFromCartBody;
import com.shop.pelmetix.models.UpdateCartItemBody;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import scheduling.CartSyncService;
import synchronization.Task;
import transport.SyncRequest;

import java.util.List;

public final class CartCallback implements ResultCallback, Task {

    public final int action; // 0-4 = cart results for a product, 5 = rescheduling task
    public final Object target;   // CartViewModel (0-4) or CartSyncService (5)
    public final int number;      // product id (0-4) or retry attempt (5)
    public final Object extra;    // variant id (0-4) or SyncRequest (5)

    // ctor for actions 0-4: (productId, action, viewModel, variantId)
    public CartCallback(int productId, int action, CartViewModel viewModel, Integer variantId) {
        this.action = action; this.target = viewModel; this.number = productId; this.extra = variantId;
    }

    // ctor for action 5
    public CartCallback(CartSyncService owner, SyncRequest request, int retryAttempt) {
        // number holds the attempt that just ran, and execute schedules number + 1.
        this.action = 5; this.target = owner; this.extra = request; this.number = retryAttempt;
    }

    @Override
    public void onResult(OperationResult result) {
        // onResult needs action 0 to 4, because target and extra are cast to the view model and
        // the variant id before the switch.
        CartViewModel viewModel = (CartViewModel) target;
        int productId = number;
        Integer variantId = (Integer) extra;
        switch (action) {
        case 0:
            if (result.isSuccess()) {
                viewModel.cartActionState.j(CartItemState.fromValue(1, result.data));
                // After a successful result, loadCartItemCount is called with the same product and
                // variant.
                viewModel.loadCartItemCount(productId, variantId);
            } else {
                viewModel.cartActionState.j(CartItemState.failure(1, result.message));
            }
            break;
        case 1:
            // ─── Cart Fetch ───────────────────────────────────────────────────────────────

            if (result.isSuccess() && result.data != null) {
                List<Cart> carts = (List<Cart>) result.data;

                // The id found here is what the update or remove body carries. A missing match
                // ends the decrement with a code 2 failure.
                Integer itemId = CartViewModel.findItemId(carts, productId, variantId);

                if (itemId == null) {
                    viewModel.cartActionState.j(
                            CartItemState.failure(2, "این محصول در سبد خرید شما نیست")); // Item missing - stop
                    break;
                }

                // Get quantity from cart data (no extra API call needed)
                int currentQuantity = 0;
                // The labelled break leaves both loops at the first matching item, so if several
                // carts hold the product, only the first match's quantity counts. Carts with a
                // null item list are skipped, and if nothing matches the quantity stays 0.
                search:
                for (Cart cart : carts) {
                    if (cart.getItems() == null) {
                        continue;
                    }
                    for (CartItem item : (List<CartItem>) cart.getItems()) {
                        if (CartViewModel.matchesItem(item, productId, variantId)) {
                            currentQuantity = item.getQuantity();
                            break search;
                        }
                    }
                }

                // For example, a quantity of 3 gives 2 and an update, while a quantity of 1 gives
                // 0 and the removal path.
                int newQuantity = currentQuantity - 1;

                if (newQuantity <= 0) {
                    // When offline, the decrement stops here and no state is reported for it.
                    if (!GeneralUtils.isNetworkAvailable(viewModel.getApplication())) {
                        break;
                    }
                    // Removal starts with a fresh fetchAll under action 2, so action 2 looks the
                    // item id up again in the newly fetched list.
                    viewModel.repository.fetchAll(
                            new CartCallback(productId,
                                    2, viewModel, variantId)); // quantity reaches zero - remove the item
                } else {
                    UpdateCartItemBody body = new UpdateCartItemBody(itemId, newQuantity);
                    UpdateCartCallback callback =
                            new UpdateCartCallback(newQuantity, productId, viewModel, variantId);
                    // The update goes through the hub's requestQueue repository, wrapped in a
                    // ForwardingCallback with 14 and that repository, the same way removal is sent
                    // below.
                    BaseRepository cartRepository = viewModel.repository.requestQueue;
                    cartRepository.enqueueCall(
                            ((ApiService) cartRepository.apiService).updateCartItem(body),
                            new ForwardingCallback(14, cartRepository, callback));
                }
            } else {
                viewModel.cartActionState.j(CartItemState.failure(2, result.message));
            }
            break;
        case 2:
            if (result.isSuccess() && result.data != null) {
                List<Cart> carts = (List<Cart>) result.data;

                Integer itemId = CartViewModel.findItemId(carts, productId, variantId);
                // If the item is gone by the second fetch, the removal counts as done: it reports
                // 0 under code 3, just as a successful remove does.
                if (itemId == null) {
                    viewModel.cartActionState.j(CartItemState.fromValue(3, 0)); // Product already removed
                    break;
                }

                // Call remove API
                RemoveFromCartBody body = new RemoveFromCartBody(itemId);
                // Action 4 falls into the default branch, which reports the removal and reloads
                // the count.
                CartCallback callback = new CartCallback(productId, 4, viewModel, variantId);
                BaseRepository cartRepository = viewModel.repository.requestQueue;
                cartRepository.enqueueCall(
                        ((ApiService) cartRepository.apiService).removeFromCart(body),
                        new ForwardingCallback(14, cartRepository, callback));
            } else {
                viewModel.cartActionState.j(CartItemState.failure(3, result.message));
            }
            break;
        case 3:
            if (result.isSuccess() && result.data != null) {
                int totalItems  = 0;
                int productQuantity = 0;
                boolean productFound  = false;
                // Example: items of quantity 2 (this product) and 3 (another) give totalItems 5
                // and productQuantity 2. Every item is summed, but only the first match sets the
                // product quantity.
                for (Cart cart : (List<Cart>) result.data) {
                    if (cart.getItems() == null) {
                        continue;
                    }
                    for (CartItem item : (List<CartItem>) cart.getItems()) {
                        totalItems += item.getQuantity();
                        if (!productFound && CartViewModel.matchesItem(item, productId, variantId)) {
                            productQuantity = item.getQuantity();
                            productFound  = true;
                        }
                    }
                }
                // The total over all carts is saved before cartQuantityState.j gets the product's
                // own count, which is 0 when the product is in no cart.
                viewModel.preferences.saveCartCount(totalItems);
                viewModel.cartQuantityState.j(new IdHolder(productFound ? productQuantity : 0));
            } else {
                // Failure only logs. Neither the stored count nor cartQuantityState changes.
                Log.e("ProductDetailViewModel", "loadCartItemCount: " + result.message);
            }
            break;
        default:
            // This is the remove result (action 4). Success reports 0 under code 3, then calls
            // loadCartItemCount.
            if (result.isSuccess()) {
                viewModel.cartActionState.j(CartItemState.fromValue(3, 0));
                viewModel.loadCartItemCount(productId, variantId);
            } else {
                viewModel.cartActionState.j(CartItemState.failure(3, result.message));
            }
            break;
        }
    }

    // ── Rescheduling with the next attempt number ─────────────────────────────────

    @Override
    public Object execute() {
        ((CartSyncService) target).dispatcher.schedule((SyncRequest) extra, number + 1, false);
        // execute has no result to return. Its only effect is the reschedule above, so a request
        // that ran as attempt 2 is queued as attempt 3.
        return null;
    }
}
