/*
 * Holds one order row's item view plus the image and text views that OrderAdapter looks up in h
 * and fills in g.
 */
package app.cart2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import t0.r0_2;

public final class OrderViewHolder extends r0_2 {
        public ImageView productImage,storeLogo;
        public TextView productName, totalPrice, date, invoiceNumber, storeName, statusBadge;

        public OrderViewHolder(View itemView) {
            super(itemView);
        }
    }
