/*
 * Holds a picker row's label, district and address texts and its selected-mark icon. The
 * constructor sets none of them, so the creating adapter assigns them after lookup.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class AddressPickerViewHolder extends AdapterViewHolder {
    public TextView labelText;
    public TextView districtText;
    public TextView addressText;
    public ImageView selectedIcon;

    public AddressPickerViewHolder(View v) {
        super(v);
    }
}
