/*
 * Holder for the see-all row. It keeps no views of its own.
 */
package app.adapter;

import android.view.View;

public final class SeeAllViewHolder extends t0.r0_2 {
    public SeeAllViewHolder(View itemView) {
        super(itemView);
    }
}
