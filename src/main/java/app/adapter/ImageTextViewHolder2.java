/*
 * Holds an icon and title, subtitle, detail and value texts for one row. All start null, so the
 * creating code must assign them.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class ImageTextViewHolder2 extends AdapterViewHolder {
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;
    public TextView valueText;

    public ImageTextViewHolder2(View v) {
        super(v);
    }
}
