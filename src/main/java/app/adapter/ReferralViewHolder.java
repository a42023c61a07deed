/*
 * Keeps the five text views of a referred person's row, so that binding can set the initial, name,
 * phone, join date and points directly.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;

import t0.r0_2;

/**
 * A referred person's row. The views are looked up once at creation.
 */
public final class ReferralViewHolder extends r0_2 {
    /**
     * The avatar is shown as text: tvReferralAvatar is cast to TextView, not ImageView.
     */
    public final TextView initialText;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView joinedText;
    public final TextView pointsText;

    public ReferralViewHolder(View view) {
        super(view);
        this.initialText = (TextView) view.findViewById(ViewIds.tvReferralAvatar);
        this.nameText = (TextView) view.findViewById(ViewIds.tvReferralName);
        this.phoneText = (TextView) view.findViewById(ViewIds.tvReferralPhone);
        this.joinedText = (TextView) view.findViewById(ViewIds.tvReferralDate);
        this.pointsText = (TextView) view.findViewById(ViewIds.tvReferralPoints);
    }
}
