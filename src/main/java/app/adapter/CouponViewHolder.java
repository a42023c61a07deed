/*
 * Holds the four coupon row TextViews; GovCouponAdapter.h fills them by view id right after
 * inflating.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import t0.r0_2;

public final class CouponViewHolder extends r0_2 {

    public TextView code;
    public TextView expiresAt;
    public TextView sourceCount;
    public TextView status;

    public CouponViewHolder(View view) {
        super(view);
    }
}
