/*
 * Holder for a category row. It looks up the icon and name views once at construction and exposes
 * them as final fields.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;

public final class CategoryViewHolder extends t0.r0_2 {
    public final ImageView categoryIcon;
    public final TextView categoryName;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        categoryIcon = itemView.findViewById(ViewIds.imgCategoryIcon);
        categoryName = itemView.findViewById(ViewIds.tvCategoryName);
    }
}
