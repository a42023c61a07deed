/*
 * Caches a transaction row's type icon and its note, date, balance and amount texts, each looked
 * up by id once in the constructor. The balance field reads the view with id tvBalanceAfter.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;
import app.recycler.AdapterViewHolder;

public final class TransactionViewHolder extends AdapterViewHolder {
    public final ImageView typeIcon;
    public final TextView noteText;
    public final TextView dateText;
    public final TextView balanceText;
    public final TextView amountText;

    public TransactionViewHolder(View v) {
        super(v);
        typeIcon = v.findViewById(ViewIds.ivTypeIcon);
        noteText = v.findViewById(ViewIds.tvNote);
        dateText = v.findViewById(ViewIds.tvDate);
        balanceText = v.findViewById(ViewIds.tvBalanceAfter);
        amountText = v.findViewById(ViewIds.tvAmount);
    }
}
