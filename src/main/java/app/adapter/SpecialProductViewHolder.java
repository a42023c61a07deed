/*
 * Holds the five views of one special-product row, found by id once in the constructor. The
 * old-price label gets its strike-through flag here, once per holder. The flag stays on the label
 * when the holder is reused for other items.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;
import app.recycler.AdapterViewHolder;

public final class SpecialProductViewHolder extends AdapterViewHolder {
    public final ImageView image;
    public final TextView nameText;
    public final TextView storeText;
    public final TextView priceText;
    public final TextView oldPriceText;

    public SpecialProductViewHolder(View view) {
        super(view);
        View view2 = view.findViewById(ViewIds.imgSpecialProduct);
        this.image = (ImageView) view2;
        this.nameText = (TextView) view.findViewById(ViewIds.tvSpecialProductName);
        this.storeText = (TextView) view.findViewById(ViewIds.tvSpecialProductStore);
        this.priceText = (TextView) view.findViewById(ViewIds.tvSpecialProductPrice);
        this.oldPriceText = (TextView) view.findViewById(ViewIds.tvSpecialProductOldPrice);
        TextView textView = this.oldPriceText;
        // strike-through for the old price
        textView.setPaintFlags(textView.getPaintFlags() | 0x10);
    }
}
