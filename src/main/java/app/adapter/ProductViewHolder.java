package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


/**
 * Fields are not set by the constructor; they stay null until the creator assigns them.
 */
public final class ProductViewHolder extends AdapterViewHolder {
    public View container;
    public ImageView icon1;
    public ImageView icon2;
    public ImageView image;
    public TextView oldPriceText;
    public TextView priceText;
    public TextView subtitleText;
    public TextView titleText;
    public TextView labelText;

    public ProductViewHolder(View view) {
        super(view);
    }
}
