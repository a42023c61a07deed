/*
 * Holds a store search row's logo, name, category, rating, rating count and open-status badge;
 * MultiTypeAdapter assigns them after inflating item_search_store.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import t0.r0_2;

/**
 * ViewHolder برای فروشگاه‌ها در نتایج جستجو
 */
public final class StoreSearchViewHolder extends r0_2 {

    public ImageView logo;
    public TextView name;
    public TextView category;
    public TextView rating;
    public TextView ratingCount;
    public TextView openStatus;

    public StoreSearchViewHolder(View view) {
        super(view);
    }
}
