/*
 * Handles a tap on one cart row and picks its behavior from the action code fixed at construction.
 * Code 0 raises the quantity, 1 lowers it or removes the item, 2 removes it, and any other code
 * opens the product detail screen. Every branch reaches the cart screen through the host adapter's
 * fragment field and does nothing when that field is null.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.cart2.CartFragment;
import app.res.StringResources;
import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.models.CartItem;

public final class CartItemClickListener implements View.OnClickListener {

    /**
     * Read only by onClick; any value other than 0, 1 or 2 falls to the product-detail branch.
     */
    public final int action;
    public final CartAdapter host;
    public final CartItem cartItem;

    public CartItemClickListener(CartAdapter cartAdapter, CartItem cartItem, int action) {

        this.action = action;
        this.host = cartAdapter;
        this.cartItem = cartItem;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {

                CartAdapter adapter = host;

                CartItem cartItem = this.cartItem;
                // Only orderable items are incremented, and the fragment receives the new absolute
                // quantity, so 3 is sent as 4.
                if (cartItem.isOrderable()) {
                    if (adapter.fragment != null) {
                        adapter.fragment.updateQuantity(cartItem.getId(), cartItem.getQuantity() + 1);
                        return;
                    }
                    return;
                }
                // A non-orderable item warns only when stock is positive and already reached:
                // stock 5 with quantity 5 shows the toast, while stock 0 stays silent.
                if (cartItem.getQuantity() >= cartItem.getStock() && cartItem.getStock() > 0) {
                    Toast.makeText(v.getContext(), StringResources.error_out_of_stock, Toast.LENGTH_SHORT).show();
                }
                return;


            }
            case 1: {

                CartAdapter adapter = host;

                CartItem cartItem = this.cartItem;
                // Bulk-quantity items go down by one. Other items are removed only at quantity 1,
                // and at any other quantity the tap does nothing.
                if (cartItem.isBulkQuantity()) {
                    CartFragment cartFragment = adapter.fragment;
                    if (cartFragment != null) {
                        cartFragment.updateQuantity(cartItem.getId(), cartItem.getQuantity() - 1);
                    }
                } else if (cartItem.getQuantity() == 1) {
                    CartFragment cartFragment = adapter.fragment;
                    if (cartFragment != null) {
                        cartFragment.removeItem(cartItem);
                    }
                }
                return;

            }

            case 2: {
                CartFragment cartFragment = host.fragment;
                if (cartFragment != null) {
                    cartFragment.removeItem(cartItem);
                }
                return;


            }
            default: {

                CartFragment cartFragment = host.fragment;
                if (cartFragment != null) {

                    int productId = cartItem.getProductId();
                    if (cartFragment.t() != null) {
                        // Sets the fragment's pendingRefresh before the launch, which is skipped
                        // when t() returns null; the detail screen gets the product id under the
                        // product_id extra.
                        cartFragment.pendingRefresh = true;
                        Intent intent = new Intent(cartFragment.t(), ProductDetailActivity.class);
                        intent.putExtra("product_id", productId);
                        cartFragment.d0(intent);
                    }
                }
                return;

            }
        }
    }
}
