/*
 * Row holder whose nine view fields stay null until the code creating it assigns them;
 * StoreClickListener reads its adapter position and item view context.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class ProductViewHolder extends AdapterViewHolder {
    public View gradientView;
    public ImageView logoImage;
    public ImageView fallbackIcon;
    public ImageView favoriteIcon;
    public TextView discountText;
    public TextView ratingText;
    public TextView categoryText;
    public TextView nameText;
    public TextView badgeText;

    public ProductViewHolder(View view) {
        super(view);
    }
}
