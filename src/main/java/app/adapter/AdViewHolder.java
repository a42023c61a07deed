/*
 * Holds the views of one ad row. The constructor only passes the item view up, and
 * AdsAdapter.onCreateViewHolder assigns every field afterwards by id lookup. The two image-count
 * fields may stay null, and binding checks for that.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class AdViewHolder extends AdapterViewHolder {
    public ImageView imageView;
    public ImageView noImageView;
    public ImageButton bookmarkButton;
    public TextView titleText;
    public TextView priceText;
    public TextView locationText;
    public TextView timeText;
    public TextView categoryText;
    public TextView statusBadge;
    public TextView rejectionText;
    public View imageCountView;
    public TextView imageCountText;
    public AdViewHolder(View itemView) {
        super(itemView);
    }
}
