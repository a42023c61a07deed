/*
 * Holds a product search row's image, name, store name, rating and two price views;
 * MultiTypeAdapter assigns them after inflating item_search_product.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import t0.r0_2;

/**
 * ViewHolder برای محصولات در نتایج جستجو
 */
public final class ProductSearchViewHolder extends r0_2 {

    public ImageView productImage;
    public TextView productName;
    public TextView storeName;
    public TextView price;
    public TextView originalPrice;
    public TextView rating;

    public ProductSearchViewHolder(View view) {
        super(view);
    }
}
