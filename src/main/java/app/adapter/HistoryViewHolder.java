/*
 * Holds the four text views of one history row, found by id once when the holder is built, so code
 * that binds history entries only writes text into them; no binding or click logic lives here.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;
import app.recycler.AdapterViewHolder;

public final class HistoryViewHolder extends AdapterViewHolder {
    public final TextView invoiceText;
    public final TextView savingsText;
    public final TextView itemsText;
    public final TextView dateText;

    public HistoryViewHolder(View view) {
        super(view);
        this.invoiceText = (TextView) view.findViewById(ViewIds.tvHistoryInvoice);
        this.savingsText = (TextView) view.findViewById(ViewIds.tvHistorySavings);
        this.itemsText = (TextView) view.findViewById(ViewIds.tvHistoryItems);
        this.dateText = (TextView) view.findViewById(ViewIds.tvHistoryDate);
    }
}
