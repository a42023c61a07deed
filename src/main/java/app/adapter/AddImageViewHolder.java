/*
 * Row holder that looks up the add-image button once, when the holder is built, and keeps it.
 */
package app.adapter;

import android.view.View;

import app.res.ViewIds;

public final class AddImageViewHolder extends t0.r0_2 {
    public final View addImageButton;

    public AddImageViewHolder(View itemView) {
        super(itemView);
        addImageButton = itemView.findViewById(ViewIds.btnAddImage);
    }
}
