/*
 * Receives repository results for CartViewModel2 and writes them into its fields, with the kind
 * given at construction choosing the handling. Kind 0 handles a cart list load: it publishes the
 * carts and sums item quantities into the badge. Kind 1 and every other kind handle a cart action:
 * they publish a CartActionState with code 3 or 2 and may call loadCarts, which in turn starts a
 * new load with a kind 0 callback.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.models.AddToCartData;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import androidx.lifecycle.B_2;

import java.util.ArrayList;
import java.util.List;

public final class CartCallback2 implements ResultCallback {
    /**
     * Selects the branch in onResult: 0 for a carts load, 1 for the action reported with code 3,
     * and any other value for the action reported with code 2.
     */
    public final int kind;
    public final CartViewModel2 viewModel;

    public CartCallback2(CartViewModel2 cartViewModel, int i) {
        this.kind = i;
        this.viewModel = cartViewModel;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        switch (this.kind) {
            case 0: {
                // Carts loaded: publish them and update the badge with the total quantity
                CartViewModel2 viewModel = this.viewModel;
                boolean success = operationResult.isSuccess();
                B_2 cartsState = viewModel.cartsState;
                if (success) {
                    List list = (List) operationResult.data;
                    // A successful result with null data is treated as an empty cart list, so
                    // carts becomes empty and the badge becomes 0.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    viewModel.carts.setValue(list);
                    // Running total of every item quantity across all carts, skipping carts whose
                    // item list is null; e.g. one cart with quantities 2 and 3 plus another with 1
                    // gives 6.
                    int i = 0;
                    for (Cart cart : (List<Cart>) list) {
                        if (cart.getItems() != null) {
                            for (CartItem item : (List<CartItem>) cart.getItems()) {
                                i += item.getQuantity();
                            }
                        }
                    }
                    viewModel.cartBadge.setBadgeCount(i);
                    // On success the state gets LocationStatus.failed(); the failure branch
                    // instead uses LocationStatus.withText with the message.
                    cartsState.setValue(LocationStatus.failed());
                } else {
                    // On failure the carts list and badge keep their previous values, and the same
                    // message goes to errorMessage, to the state and to the log.
                    String message = operationResult.message;
                    viewModel.errorMessage.setValue(message);
                    cartsState.setValue(LocationStatus.withText(message));
                    Log.e("CartViewModel", "Error fetching carts: " + message);
                }
                return;
            }
            case 1: {
                CartViewModel2 viewModel = this.viewModel;
                boolean success = operationResult.isSuccess();
                B_2 actionState = viewModel.actionState;
                if (success) {
                    Object data = operationResult.data;
                    boolean isAddToCartData = data instanceof AddToCartData;
                    boolean isCart = data instanceof Cart;
                    actionState.setValue(new CartActionState(null, 3, true));
                    viewModel.loadCarts();
                } else {
                    // A failed code 3 action does not start a reload, unlike the default branch.
                    actionState.setValue(new CartActionState(operationResult.message, 3, false));
                }
                return;
            }
            default: {
                CartViewModel2 viewModel = this.viewModel;
                boolean success = operationResult.isSuccess();
                B_2 actionState = viewModel.actionState;
                if (success) {
                    Object data = operationResult.data;
                    boolean isAddToCartData = data instanceof AddToCartData;
                    boolean isCart = data instanceof Cart;
                    actionState.setValue(new CartActionState(null, 2, true));
                    viewModel.loadCarts();
                } else {
                    actionState.setValue(new CartActionState(operationResult.message, 2, false));
                    // In this branch carts are reloaded after a failure as well as after a
                    // success.
                    viewModel.loadCarts();
                }
                return;
            }
        }
    }
}
