/*
 * Groups a product row's views: plus, minus and add-to-cart buttons, quantity controls, image and
 * texts. All fields start null and must be assigned by the code that creates the holder.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import t0.r0_2;

public final class DetailViewHolder extends r0_2 {
    public View plusButton;
    public View minusButton;
    public View addToCartButton;
    public View quantityControls;
    public TextView unitText;
    public ImageView productImage;
    public TextView discountText;
    public TextView nameText;
    public TextView originalPriceText;
    public TextView priceText;
    public TextView quantityText;

    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
