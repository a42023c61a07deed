/*
 * Plain holder for an order product row. Its four view fields start null and are assigned by
 * OrderTicketAdapter after inflation.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class OrderItemViewHolder2 extends AdapterViewHolder {
    public ImageView imageView;
    public TextView nameText;
    public TextView quantityText;
    public TextView priceText;

    public OrderItemViewHolder2(View itemView) {
        super(itemView);
    }
}
