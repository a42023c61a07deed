/*
 * Writes the outcome of store and cart requests into a ProductViewModel, with the branch chosen by
 * the action number given at construction. Action 0 turns the fetched cart list into a
 * product-to-quantity map and a stored cart count. Action 1 delivers store home data. Actions 2, 3
 * and the default report a cart change through cartMessage as a StoreState, then call loadCart to
 * refetch; action 3 refetches only on success.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.models.AddToCartData;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.models.StoreHomeData;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StoreCallback implements ResultCallback {
    public final int action;
    public final ProductViewModel viewModel;

    public StoreCallback(ProductViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(OperationResult result) {
        switch (action) {
            case 0: {
                // Handle cart loading result
                if (result.isSuccess() && result.data != null) {
                    Map<Integer, Integer> quantityMap = new HashMap<>();
                    int totalItemCount = 0;

                    List<Cart> carts = (List<Cart>) result.data;

                    for (Cart cart : carts) {
                        if (cart.getItems() != null) {
                            for (CartItem item : (List<CartItem>) cart.getItems()) {
                                // Items are keyed by product id alone, so when one product appears
                                // in several lines, the quantity of the last line visited replaces
                                // the earlier ones.
                                quantityMap.put(item.getProductId(), item.getQuantity());
                                // This counts cart lines, not units: two lines with quantities 3
                                // and 1 give 2.
                                totalItemCount++;
                            }
                        }
                    }

                    // Store quantities in memory
                    viewModel.productQuantities.j(quantityMap);


                    // Update preferences
                    int finalTotalItemCount = totalItemCount;
                    viewModel.preferences.setCartCount(finalTotalItemCount);
                    return;
                }
                // Handle error
                Log.e("StoreViewModel", "Error fetching carts: " + result.message);
                return;
            }
            case 1: {
                // Store home data
                if (result.isSuccess()) {
                    viewModel.productDetail.j((StoreHomeData) result.data);
                    viewModel.productState.j(LocationStatus.failed());
                } else {
                    // On failure, errorDetails receives result.detail alongside the message, and
                    // productState carries the message text.
                    String errorMsg = result.message;
                    viewModel.errorMessage.j(errorMsg);
                    viewModel.errorDetails.j(result.detail);
                    viewModel.productState.j(LocationStatus.withText(errorMsg));
                }
                return;
            }
            case 2: {
                if (result.isSuccess()) {
                    // The StoreState code names the branch (3 here, 1 for action 3, 2 for the
                    // default), and its message is null on success.
                    viewModel.cartMessage.j(new StoreState(null, 3, true));
                } else {
                    viewModel.cartMessage.j(new StoreState(result.message, 3, false));
                }
                // loadCart runs whether or not the change succeeded.
                viewModel.loadCart();
                return;
            }
            case 3: {
                if (result.isSuccess()) {
                    AddToCartData data = (AddToCartData) result.data;
                    // A successful add with null data sets cartCount to 0.
                    int cartCount = data != null ? data.getItemsCount() : 0;
                    viewModel.cartCount.j(cartCount);
                    viewModel.cartMessage.j(new StoreState(null, 1, true));
                    // Only a successful add reloads the cart; a failed add leaves the cart state
                    // as it was.
                    viewModel.loadCart();
                } else {
                    viewModel.cartMessage.j(new StoreState(result.message, 1, false));
                }
                return;
            }
            default: {
                if (result.isSuccess()) {
                    viewModel.cartMessage.j(new StoreState(null, 2, true));
                } else {
                    viewModel.cartMessage.j(new StoreState(result.message, 2, false));
                }
                viewModel.loadCart();
                return;
            }
        }
    }

}
