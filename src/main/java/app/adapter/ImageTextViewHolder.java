/*
 * Row holder whose image and text fields stay null until the code creating it assigns them.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class ImageTextViewHolder extends AdapterViewHolder {
    public ImageView image;
    public TextView text;

    public ImageTextViewHolder(View view) {
        super(view);
    }
}
