package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import t0.r0_2;

/**
 * The constructor assigns no fields. Whoever creates the holder must set each view it binds.
 */
public final class DetailViewHolder extends r0_2 {
    public View headerView;
    public View contentView;
    public View actionView;
    public View footerView;
    public TextView dateText;
    public ImageView iconImage;
    public TextView statusText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public TextView countText;

    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
