/*
 * Receives the result of the quantity update enqueued by CartCallback's decrement. It carries the
 * new quantity and the product and variant ids needed to reload the count afterwards.
 */
package app.viewmodel;

import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

/**
 * Reports the quantity update under code 2, then calls loadCartItemCount whether the update
 * succeeded or failed.
 */
public final class UpdateCartCallback implements ResultCallback {

    public final CartViewModel viewModel;
    /**
     * This is already the decremented value, for example 2 when the cart held 3. It is reported as
     * is on success, without reading the cart again.
     */
    public final int quantity;
    public final int productId;
    public final Integer variantId;

    public UpdateCartCallback(int quantity, int productId, CartViewModel viewModel, Integer variantId) {
        this.viewModel = viewModel;
        this.quantity = quantity;
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public void onResult(OperationResult result) {
        if (result.isSuccess()) {
            viewModel.cartActionState.j(CartItemState.fromValue(2, quantity));
        } else {
            viewModel.cartActionState.j(CartItemState.failure(2, result.message));
        }

        viewModel.loadCartItemCount(productId, variantId);
    }
}
