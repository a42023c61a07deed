/*
 * Holds the four views of a cart row; the fields start null and are assigned by MultiTypeAdapter
 * after it inflates item_cart_checkout.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import t0.r0_2;

public final class CartItemViewHolder extends r0_2 {

    public TextView price;
    public ImageView productImage;
    public TextView productName;
    public TextView quantity;

    public CartItemViewHolder(View view) {
        super(view);
    }
}
