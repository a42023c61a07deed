/*
 * Holds the views of one government-product row, found by id once in the constructor, so
 * ProductListAdapter's binding only sets their contents. The adapter reference lets click handlers
 * reach the owning fragment.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;
import app.recycler.AdapterViewHolder;

public final class GovProductViewHolder extends AdapterViewHolder {
    /**
     * ProductClickListener reads this adapter's fragment to add the product to the cart.
     */
    public final ProductListAdapter adapter;
    public final ImageView image;
    public final TextView nameText;
    public final TextView storeText;
    public final TextView priceText;
    public final TextView oldPriceText;
    /**
     * May be null when the layout has no such button, and ProductListAdapter checks for that
     * before binding it.
     */
    public final View addButton;

    public GovProductViewHolder(ProductListAdapter productListAdapter, View view) {
        super(view);
        this.adapter = productListAdapter;
        this.image = (ImageView) view.findViewById(ViewIds.imgGovProduct);
        this.nameText = (TextView) view.findViewById(ViewIds.tvGovProductName);
        this.storeText = (TextView) view.findViewById(ViewIds.tvGovStoreName);
        this.priceText = (TextView) view.findViewById(ViewIds.tvGovPrice);
        this.oldPriceText = (TextView) view.findViewById(ViewIds.tvGovOldPrice);
        this.addButton = view.findViewById(ViewIds.btnGovAdd);
    }
}
