/*
 * Holds the views of a horizontal product row, all looked up by id once in the constructor.
 * ProductAdapter fills the price texts and discount badge according to the price case. It also
 * switches between the add-to-cart button and the quantity controls (plus, minus and count text)
 * depending on whether the product's quantity is positive.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;

import t0.r0_2;

public final class ProductViewHolder2 extends r0_2 {
    public final ImageView productImage;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView discountBadge;
    public final ImageView addToCartButton;
    public final View quantityControls;
    public final ImageView plusButton;
    public final ImageView minusButton;
    public final TextView quantityText;

    public ProductViewHolder2(View itemView) {
        super(itemView);
        productImage = itemView.findViewById(ViewIds.imgProduct);
        nameText = itemView.findViewById(ViewIds.tvProductName);
        priceText = itemView.findViewById(ViewIds.tvPrice);
        originalPriceText = itemView.findViewById(ViewIds.tvOriginalPrice);
        discountBadge = itemView.findViewById(ViewIds.tvDiscountBadge);
        addToCartButton = itemView.findViewById(ViewIds.btnAddToCart);
        quantityControls = itemView.findViewById(ViewIds.quantityControls);
        plusButton = itemView.findViewById(ViewIds.btnPlus);
        minusButton = itemView.findViewById(ViewIds.btnMinus);
        quantityText = itemView.findViewById(ViewIds.tvQuantity);
    }
}
