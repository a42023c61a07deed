/*
 * Holder for one slider page. The image, title and subtitle views are found by id once in the
 * constructor and kept in final fields for binding.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;

public final class SliderViewHolder extends t0.r0_2 {
    public final ImageView sliderImage;
    public final TextView sliderTitle;
    public final TextView sliderSubtitle;

    public SliderViewHolder(View itemView) {
        super(itemView);
        sliderImage = itemView.findViewById(ViewIds.ivSliderImage);
        sliderTitle = itemView.findViewById(ViewIds.tvSliderTitle);
        sliderSubtitle = itemView.findViewById(ViewIds.tvSliderSubtitle);
    }
}
