/*
 * Gives each RecyclerView item a 2-pixel gap above and below and 4 pixels at each side, widening
 * the outer edge of the first and last positions to 8.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends t0.Z_2 {
    @Override
    public final void f(Rect rect, View view, RecyclerView recyclerView, t0.n0_2 state) {
        recyclerView.getClass();
        t0.r0_2 viewHolder = (t0.r0_2) recyclerView.getChildViewHolder(view);
        // A view with no view holder gets position -1.
        int adapterPosition = viewHolder != null ? viewHolder.b() : -1;
        int itemCount = state.b() - 1;
        rect.left = adapterPosition == 0 ? 8 : 4;
        // Example: when state.b() is 5, the last index is 4, so position 0 gets left 8 and right
        // 4, and position 4 gets left 4 and right 8.
        rect.right = adapterPosition == itemCount ? 8 : 4;
        rect.top = 2;
        rect.bottom = 2;
    }
}
