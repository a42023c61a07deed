/*
 * A bare holder whose view fields stay null until AddressListAdapter.onCreateViewHolder looks each
 * one up and assigns it.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


// XML-based ViewHolder for item_address.xml
public final class AddressViewHolder extends AdapterViewHolder {

    public ImageView labelIcon;
    public TextView label, addressText, recipient, phone, defaultBadge;
    public View editButton, deleteButton;

    public AddressViewHolder(View v) {
        super(v);
    }
}
