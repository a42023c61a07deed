/*
 * Caches a listing row's status badge and its date, title, category, specialist and price texts.
 * Each is found by id once at construction. The holder also keeps the owning ShopItemAdapter
 * passed in.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;
import app.recycler.AdapterViewHolder;

public final class ListingViewHolder extends AdapterViewHolder {
    public final ShopItemAdapter owner;
    public final TextView statusBadge, dateText, titleText, categoryText, specialistText, priceText;

    public ListingViewHolder(ShopItemAdapter owner, View v) {
        super(v);
        this.owner = owner;
        statusBadge = v.findViewById(ViewIds.tvStatusBadge);
        dateText = v.findViewById(ViewIds.tvDate);
        titleText = v.findViewById(ViewIds.tvTitle);
        categoryText = v.findViewById(ViewIds.tvCategory);
        specialistText = v.findViewById(ViewIds.tvSpecialist);
        priceText = v.findViewById(ViewIds.tvPrice);
    }
}
