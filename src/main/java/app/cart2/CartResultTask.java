/*
 * Runs the UI-thread half of a cart operation: HomeObserver.onResult posts it with caseId 0 for an
 * add-to-cart result or 1 for a cart-load result. A successful add shows a toast and queues a cart
 * reload on the repository executor. That reload's HomeObserver has caseId 10, so its onResult
 * falls to the default branch and posts this task again with caseId 1. A cart load sums item
 * quantities into the shared cart count.
 */
package app.cart2;

import app.listeners.DeferredWorkRunnable;
import app.res.StringResources;

import android.widget.Toast;

import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.repository.DatabaseRepository;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.OperationResult;

import java.util.List;
import fragment.BaseFragment;

/**
 * Handles an add-to-cart or cart-load result on the UI thread; {@code caseId} selects which.
 */
public final class CartResultTask implements Runnable {
    /**
     * 0 selects the add-to-cart branch; any other value selects the cart-load branch.
     */
    public final int caseId;
    public final HomeFragment fragment;
    public final OperationResult result;

    public CartResultTask(HomeFragment fragment, OperationResult result, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                HomeFragment frag = fragment;
                OperationResult addResult = result;

                // The fragment may have detached between posting and running, and requireContext
                // would throw then.
                if (!frag.isAdded()) return;

                if (addResult.isSuccess()) {
                    Toast.makeText(
                            frag.requireContext(),
                            StringResources.added_to_cart_success,
                            Toast.LENGTH_SHORT
                    ).show();

                    if (frag.isAdded()) {
                        // Reload the cart so the cart count can be updated.
                        DatabaseRepository repository = DatabaseRepository.getInstance(frag.requireContext());
                        HomeObserver callback = new HomeObserver(frag, 10);
                        int userId = repository.getCurrentUserId();
                        DeferredWorkRunnable task = new DeferredWorkRunnable(repository, userId, 4, callback);
                        repository.executor.execute(task);
                    }
                } else {
                    // A null message falls back to the generic add-failure string; failures use a
                    // long toast, successes a short one.
                    String errorMsg = addResult.message;
                    if (errorMsg == null)
                        errorMsg = frag.getString(StringResources.error_add_to_cart_failed);
                    Toast.makeText(frag.requireContext(), errorMsg, Toast.LENGTH_LONG).show();
                }
                return;
            }

            default: {
                HomeFragment frag = fragment;
                OperationResult cartResult = result;

                // A failed load, a null data list or a detached fragment leaves the cart count
                // unchanged.
                if (cartResult.isSuccess()) {
                    Object carts = cartResult.data;
                    if (carts != null && frag.isAdded()) {
                        int totalItems = 0;
                        // Quantities are summed over every cart, skipping carts whose item list is
                        // null: carts holding items of quantity 2 and 3 plus one with null items
                        // give 5.
                        for (Cart cart : (List<Cart>) carts) {
                            if (cart.getItems() == null) {
                                continue;
                            }
                            for (CartItem item : (List<CartItem>) cart.getItems()) {
                                totalItems += item.getQuantity();
                            }
                        }
                        AppStateHolder.getInstance(frag.requireContext()).setCartCount(totalItems);
                    }
                }
                return;
            }
        }
    }
}
