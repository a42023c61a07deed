/*
 * Holds a list row's title, subtitle, detail and note texts plus primary, cancel and extra
 * buttons. The constructor looks none of them up, so the code that creates the holder must assign
 * each field.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;


import com.google.android.material.button.MaterialButton;
import app.recycler.AdapterViewHolder;

public final class ActionButtonsViewHolder extends AdapterViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;
    public TextView noteText;
    public MaterialButton primaryButton;
    public MaterialButton cancelButton;
    public MaterialButton extraButton;

    public ActionButtonsViewHolder(View v) {
        super(v);
    }
}
