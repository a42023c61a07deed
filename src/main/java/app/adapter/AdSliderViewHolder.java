/*
 * Caches the image, title and subtitle views of a slider item. Each is looked up by id once, when
 * the holder is built, so binding code can reach them without searching again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;
import app.recycler.AdapterViewHolder;

public final class AdSliderViewHolder extends AdapterViewHolder {
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;

    public AdSliderViewHolder(View v) {
        super(v);
        image = v.findViewById(ViewIds.ivSliderImage);
        title = v.findViewById(ViewIds.tvSliderTitle);
        subtitle = v.findViewById(ViewIds.tvSliderSubtitle);
    }
}
