/*
 * Writes the outcome of cart requests into a StoreProductsViewModel, with the branch chosen by the
 * action number fixed at construction. Action 0 turns the fetched cart list into a
 * product-to-quantity map in cartCounts and stores the number of cart lines through
 * preferences.setCartCount. Actions 1, 2 and the default report a cart change through cartState as
 * a StoreProductsState and call loadCarts to refetch; action 2 refetches only on success.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StoreProductsCallback implements ResultCallback {
    public final int action;
    public final StoreProductsViewModel viewModel;

    public StoreProductsCallback(StoreProductsViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(OperationResult result) {
        switch (action) {
            // On failure or null data nothing is updated and the error is only logged, so the
            // previous cartCounts map stays.
            case 0: {
                // Handle cart loading result
                if (result.isSuccess() && result.data != null) {
                    Map<Integer, Integer> cartMap = new HashMap<>();
                    int totalItemCount = 0;

                    List<Cart> carts = (List<Cart>) result.data;

                    for (Cart cart : carts) {
                        if (cart.getItems() != null) {
                            for (CartItem item : (List<CartItem>) cart.getItems()) {
                                // Items are keyed by product id alone, so a product in two lines
                                // keeps only the quantity of the line visited last.
                                cartMap.put(item.getProductId(), item.getQuantity());
                                // This counts lines, not units: lines with quantities 2 and 5 give
                                // 2.
                                totalItemCount++;
                            }
                        }
                    }

                    // Update UI
                    viewModel.cartCounts.j(cartMap);

                    // Update preferences
                    int finalTotalItemCount = totalItemCount;
                    viewModel.preferences.setCartCount(finalTotalItemCount);
                    return;
                }
                // Handle error
                Log.e("StoreProductsViewModel", "Error fetching carts: " + result.message);
                return;
            }
            case 1: {
                if (result.isSuccess()) {
                    // Codes 3, 1 and 2 tell the observer which branch finished, and the message is
                    // null on success.
                    viewModel.cartState.j(new StoreProductsState(null, 3, true));
                } else {
                    viewModel.cartState.j(new StoreProductsState(result.message, 3, false));
                }
                viewModel.loadCarts();
                return;
            }
            case 2: {
                if (result.isSuccess()) {
                    viewModel.cartState.j(new StoreProductsState(null, 1, true));
                    // This is the only branch where a failed change skips the refetch.
                    viewModel.loadCarts();
                } else {
                    viewModel.cartState.j(new StoreProductsState(result.message, 1, false));
                }
                return;
            }
            default: {
                if (result.isSuccess()) {
                    viewModel.cartState.j(new StoreProductsState(null, 2, true));
                } else {
                    viewModel.cartState.j(new StoreProductsState(result.message, 2, false));
                }
                viewModel.loadCarts();
                return;
            }
        }
    }

}
