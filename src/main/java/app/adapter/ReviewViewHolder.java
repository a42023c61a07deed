package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import t0.r0_2;

/**
 * A review row. The constructor assigns no fields; MultiTypeAdapter looks the views up when it
 * creates the holder.
 */
public final class ReviewViewHolder extends r0_2 {
    public ImageView avatar;
    public TextView initial;
    public TextView userName;
    public TextView verifiedBadge;
    public TextView date;
    public TextView title;
    public TextView body;
    public LinearLayout stars;

    public ReviewViewHolder(View view) {
        super(view);
    }
}
