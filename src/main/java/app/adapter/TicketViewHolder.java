/*
 * Holds a ticket row's subject, category, status, date and last-message texts, each found by id
 * once at construction. It also keeps the MixedContentAdapter passed to it in the callback field,
 * so code working with the row can reach that adapter.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;

import t0.r0_2;

public final class TicketViewHolder extends r0_2 {
    public final TextView subjectText;
    public final TextView categoryText;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView lastMessageText;

    public final MixedContentAdapter callback;

    public TicketViewHolder(MixedContentAdapter callback, View itemView) {
        super(itemView);
        this.callback = callback;
        subjectText = itemView.findViewById(ViewIds.tvSubject);
        categoryText = itemView.findViewById(ViewIds.tvCategory);
        statusText = itemView.findViewById(ViewIds.tvStatus);
        dateText = itemView.findViewById(ViewIds.tvDate);
        lastMessageText = itemView.findViewById(ViewIds.tvLastMessage);
    }
}
