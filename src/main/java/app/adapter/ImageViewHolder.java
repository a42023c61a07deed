/*
 * The row is the ImageView itself, passed up as the item view and also kept in a typed final
 * field.
 */
package app.adapter;

import android.widget.ImageView;
import app.recycler.AdapterViewHolder;


public final class ImageViewHolder extends AdapterViewHolder {
    public final ImageView imageView;
    public ImageViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
