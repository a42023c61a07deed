/*
 * Keeps the five views of one transaction row, found by id once when the holder is built, so later
 * binding sets them directly.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shop.pelmetix.R;

public final class TransactionViewHolder2 extends t0.r0_2 {
    /**
     * typeIcon is held as a plain View, so only View methods apply without a cast.
     */
    public final View typeIcon;
    public final TextView amount;
    public final TextView balanceAfter;
    public final TextView note;
    public final TextView date;

    public TransactionViewHolder2(View view) {
        super(view);
        this.typeIcon = view.findViewById(R.id.ivTypeIcon);
        this.note = view.findViewById(R.id.tvNote);
        this.date = view.findViewById(R.id.tvDate);
        this.balanceAfter = view.findViewById(R.id.tvBalanceAfter);
        this.amount = view.findViewById(R.id.tvAmount);
    }
}
