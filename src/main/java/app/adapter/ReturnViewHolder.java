package app.adapter;

import android.view.View;
import android.widget.TextView;

import t0.r0_2;

/**
 * A return request's row. The constructor assigns no fields; ShopItemAdapter looks the views up
 * when it creates the holder.
 */
public final class ReturnViewHolder extends r0_2 {
    public TextView returnNumberText;
    public TextView orderNumberText;
    public TextView statusBadge;
    public TextView amountText;
    public TextView dateText;

    public ReturnViewHolder(View view) {
        super(view);
    }
}
