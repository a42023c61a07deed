/*
 * Holds one TextView label, which stays null until a caller assigns it.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import t0.r0_2;

public final class TitleViewHolder extends r0_2 {

    public TextView label;

    public TitleViewHolder(View view) {
        super(view);
    }
}
