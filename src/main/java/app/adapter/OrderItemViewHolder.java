/*
 * Groups an order item row's image, four text fields and an action button; every field starts null
 * and must be assigned by the code creating the holder.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import t0.r0_2;

public final class OrderItemViewHolder extends r0_2 {
    public ImageView image;
    public TextView titleText;
    public TextView detailText;
    public TextView priceText;
    public TextView subtitleText;
    public MaterialButton actionButton;

    public OrderItemViewHolder(View itemView) {
        super(itemView);
    }
}
