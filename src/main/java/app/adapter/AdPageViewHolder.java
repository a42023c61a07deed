/*
 * Holds the two image views of an ad page item, an ad image and a no-image view, looked up once by
 * id when the holder is built.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import app.res.ViewIds;

import t0.r0_2;

public final class AdPageViewHolder extends r0_2 {
    public final ImageView adImage;
    public final ImageView noImageView;

    public AdPageViewHolder(View itemView) {
        super(itemView);
        adImage = itemView.findViewById(ViewIds.ivAdPageImage);
        noImageView = itemView.findViewById(ViewIds.ivAdPageNoImage);
    }
}
