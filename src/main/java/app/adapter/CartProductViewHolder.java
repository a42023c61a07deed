/*
 * Holds the views of one item_cart_product row that CartAdapter inflates in h. The g method then
 * fills the name, variant, quantity, price and image, and attaches the four click listeners, all
 * without a view lookup on each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;

import t0.r0_2;

/**
 * A product row of one store's cart. The views are looked up once at creation.
 */
public final class CartProductViewHolder extends r0_2 {
    public final ImageView productImage;
    public final TextView productName;
    public final TextView variantName;
    public final TextView quantityText;
    public final TextView priceText;
    /**
     * Each bind gives these buttons fresh listeners for codes 0, 1 and 2, so a recycled row never
     * acts on the item it showed before.
     */
    public final ImageView increaseButton;
    public final ImageView decreaseButton;
    public final ImageView removeButton;

    /**
     * findViewById returns null when the id is absent from the inflated layout, so the layout must
     * hold all eight ids.
     */
    public CartProductViewHolder(View view) {
        super(view);
        this.productImage = (ImageView) view.findViewById(ViewIds.imgProduct);
        this.productName = (TextView) view.findViewById(ViewIds.tvProductName);
        this.variantName = (TextView) view.findViewById(ViewIds.tvVariantName);
        this.quantityText = (TextView) view.findViewById(ViewIds.tvQuantity);
        this.priceText = (TextView) view.findViewById(ViewIds.tvPrice);
        this.increaseButton = (ImageView) view.findViewById(ViewIds.btnIncrease);
        this.decreaseButton = (ImageView) view.findViewById(ViewIds.btnDecrease);
        this.removeButton = (ImageView) view.findViewById(ViewIds.ivRemove);
    }
}
