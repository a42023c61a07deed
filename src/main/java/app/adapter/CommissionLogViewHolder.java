/*
 * Holds the views of one commission-log row, found by id once when the holder is built, so that
 * MixedContentAdapter can fill them on every bind without searching the view tree again.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.R;

public final class CommissionLogViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView meta;
    public final TextView commissionAmount;
    public final TextView statusBadge;
    public final TextView dueDate;
    /**
     * Shown only for a pending commission with a positive amount; the adapter hides it otherwise.
     */
    public final MaterialButton payButton;

    public CommissionLogViewHolder (View view) {
        super(view);
        this.title = view.findViewById(R.id.tvListingTitle);
        this.statusBadge = view.findViewById(R.id.tvStatusBadge);
        this.commissionAmount = view.findViewById(R.id.tvCommissionAmount);
        this.dueDate = view.findViewById(R.id.tvDueDate);
        this.meta = view.findViewById(R.id.tvMeta);
        this.payButton = view.findViewById(R.id.btnPay);
    }
}
