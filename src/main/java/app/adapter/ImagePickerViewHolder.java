/*
 * Holder for one picked-image cell. It finds the image, remove and edit views by id once in the
 * constructor, so a binder can set the picture and attach both button listeners.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import app.res.ViewIds;

public final class ImagePickerViewHolder extends t0.r0_2 {
    public final ImageView pickerImage;
    public final ImageView removeButton;
    public final ImageView editButton;

    public ImagePickerViewHolder(View itemView) {
        super(itemView);
        pickerImage = itemView.findViewById(ViewIds.ivPickerImage);
        removeButton = itemView.findViewById(ViewIds.ivPickerRemove);
        editButton = itemView.findViewById(ViewIds.ivPickerEdit);
    }
}
