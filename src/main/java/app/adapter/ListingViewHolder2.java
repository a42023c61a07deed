/*
 * Keeps public references to a listing row's two images, container, six text views and divider for
 * other code to fill; the constructor only passes the row view to the superclass.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import t0.r0_2;

public final class ListingViewHolder2 extends r0_2 {

    public ImageView imageMain;
    public ImageView imageSecondary;

    public View containerView;

    public TextView badgeText;
    public TextView labelText;
    public TextView extraText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public TextView detailText;
    public View dividerView;

    public ListingViewHolder2(View view) {
        super(view);
    }
}
