/*
 * Holds the ten views of a product row. Each is found once by id when the holder is built, so
 * binding does not search the view tree again. The fields are final and set only here.
 * AmazingAdapter.g uses each of them without a null check, so the inflated layout must contain
 * every one of these ids. quantityControls is typed as a plain View, and AmazingAdapter only
 * toggles its visibility.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;

public final class AmazingProductViewHolder extends t0.r0_2 {
    public final ImageView productImage;
    public final TextView priceView;
    public final TextView nameView;
    public final TextView originalPriceView;
    public final TextView discountView;
    public final ImageView addToCartButton;
    public final View quantityControls;
    public final ImageView plusButton;
    public final ImageView minusButton;
    public final TextView quantityText;

    public AmazingProductViewHolder(View itemView) {
        super(itemView);
        productImage = itemView.findViewById(ViewIds.imgProduct);
        nameView = itemView.findViewById(ViewIds.tvProductName);
        priceView = itemView.findViewById(ViewIds.tvPrice);
        originalPriceView = itemView.findViewById(ViewIds.tvOriginalPrice);
        discountView = itemView.findViewById(ViewIds.tvDiscountBadge);
        addToCartButton = itemView.findViewById(ViewIds.btnAddToCart);
        quantityControls = itemView.findViewById(ViewIds.quantityControls);
        plusButton = itemView.findViewById(ViewIds.btnPlus);
        minusButton = itemView.findViewById(ViewIds.btnMinus);
        quantityText = itemView.findViewById(ViewIds.tvQuantity);
    }
}
