/*
 * Handles two CartViewModel results. The product detail load passes the data and a status to
 * cartState and itemState. The other request, on success, flips favoriteState and reports the new
 * value under code 4.
 */
package app.viewmodel;

import com.shop.pelmetix.models.ProductDetailData;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

public final class ProductDetailCallback implements ResultCallback {

    // 0 = product detail, other = toggle of the boolean state
    public final int action;
    public final CartViewModel viewModel;

    public ProductDetailCallback(CartViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(OperationResult result) {
        switch (action) {
            case 0:
                if (result.isSuccess()) {
                    viewModel.cartState.j((ProductDetailData) result.data);
                    viewModel.itemState.j(LocationStatus.failed());
                } else {
                    viewModel.errorMessage.j(result.message);
                    viewModel.itemState.j(LocationStatus.withText(result.message));
                }
                break;
            default:
                if (result.isSuccess()) {
                    // The current value is negated with null counted as false, so the first
                    // success from an unset state gives true. The flip is computed locally and
                    // reads nothing from the result.
                    boolean favorite = !Boolean.TRUE.equals(viewModel.favoriteState.d());
                    viewModel.favoriteState.j(favorite);
                    viewModel.cartActionState.j(CartItemState.fromValue(4, favorite));
                } else {
                    viewModel.cartActionState.j(CartItemState.failure(4, result.message));
                }
                break;
        }
    }
}
