/*
 * Holds a message card's views, the card plus sender, body and time texts, found by id once in the
 * constructor. Unlike the other holders here, it extends app.recycler.AdapterViewHolder rather
 * than r0_2.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;

import com.google.android.material.card.MaterialCardView;

import t0.r0_2;

public final class MessageViewHolder extends app.recycler.AdapterViewHolder {
    public final MaterialCardView cardView;
    public final TextView senderText;
    public final TextView messageText;
    public final TextView timeText;

    public MessageViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(ViewIds.cardMessage);
        senderText = itemView.findViewById(ViewIds.tvSender);
        messageText = itemView.findViewById(ViewIds.tvMessage);
        timeText = itemView.findViewById(ViewIds.tvTime);
    }
}
