/*
 * Holds the views of one bank card row. The constructor looks up, once each, the bank name,
 * default badge, masked text and shaba text views and the material delete button, and keeps them
 * in final fields for binding code to fill.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.res.ViewIds;
import app.recycler.AdapterViewHolder;


public final class BankCardViewHolder extends AdapterViewHolder {
    public final TextView bankNameText;
    public final TextView defaultBadge;
    public final TextView maskedText;
    public final TextView shabaText;
    public final MaterialButton deleteButton;
    public BankCardViewHolder(View view) {
        super(view);
        this.bankNameText = view.findViewById(ViewIds.tvBankName);
        this.defaultBadge = view.findViewById(ViewIds.tvDefaultBadge);
        this.maskedText = view.findViewById(ViewIds.tvMasked);
        this.shabaText = view.findViewById(ViewIds.tvShaba);
        this.deleteButton = view.findViewById(ViewIds.btnDelete);
    }
}
