/*
 * Holds a category card's views: the card itself, icon, title, description and a coming-soon
 * badge. All are looked up by id once in the constructor, so binding code reads the fields instead
 * of searching the view tree again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;

import com.google.android.material.card.MaterialCardView;

import t0.r0_2;

public final class CategoryViewHolder2 extends r0_2 {
    public final MaterialCardView cardView;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView descText;
    public final TextView comingSoonBadge;

    public CategoryViewHolder2(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(ViewIds.cardCategory);
        iconImage = itemView.findViewById(ViewIds.ivCategoryIcon);
        titleText = itemView.findViewById(ViewIds.tvCategoryTitle);
        descText = itemView.findViewById(ViewIds.tvCategoryDesc);
        comingSoonBadge = itemView.findViewById(ViewIds.tvBadgeComingSoon);
    }
}
