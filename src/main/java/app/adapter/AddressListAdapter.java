/*
 * Shows a list of saved addresses, one row per entry. Each row has a label icon, the label, the
 * full address, recipient, phone and a default badge. Views are looked up once in
 * onCreateViewHolder and stored on the holder. Binding fills them and attaches three
 * AddressActionListener instances per row, for edit, delete and row selection. The address list is
 * kept by reference rather than copied, so changes to it show only after the caller notifies the
 * adapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.AddressLocationListener;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.shop.pelmetix.models.Address;

import java.util.List;
import app.recycler.RecyclerBaseAdapter;

public final class AddressListAdapter extends RecyclerBaseAdapter<AddressViewHolder> {

    public final List<Address> addresses;
    /**
     * When false, tapping a row does nothing, because AddressActionListener checks this flag
     * before selecting.
     */
    public final boolean canSetDefault;
    public final AddressLocationListener listener;

    public AddressListAdapter(List<Address> addresses, boolean canSetDefault, AddressLocationListener listener) {
        this.addresses = addresses;
        this.canSetDefault = canSetDefault;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return addresses.size();
    }

    @Override
    public final AddressViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        View v = LayoutInflater.from(p.getContext()).inflate(LayoutRes.item_address, p, false);
        AddressViewHolder h = new AddressViewHolder(v);
        h.labelIcon = (ImageView) v.findViewById(ViewIds.imgLabelIcon);
        h.label = (TextView) v.findViewById(ViewIds.tvLabel);
        h.addressText = (TextView) v.findViewById(ViewIds.tvAddress);
        h.recipient = (TextView) v.findViewById(ViewIds.tvRecipient);
        h.phone = (TextView) v.findViewById(ViewIds.tvPhone);
        h.defaultBadge = (TextView) v.findViewById(ViewIds.tvDefaultBadge);
        h.editButton = v.findViewById(ViewIds.btnEdit);
        h.deleteButton = v.findViewById(ViewIds.btnDelete);
        return h;
    }

    @Override
    public final void onBindViewHolder(AddressViewHolder h, int position) {
        // The position is in the range 0 to size-1 as long as the list has not changed without a
        // matching notify call.
        Address addr = addresses.get(position);

        // Icon
        String labelText = addr.getLabel();
        // The first fixed label maps to ic_home and the second to ic_categories. Any other label
        // falls to ic_profile, including null, because equals is called on the literal and never
        // on the label.
        if ("خانه".equals(labelText)) {
            h.labelIcon.setImageResource(DrawableRes.ic_home);
        } else if ("محل کار".equals(labelText)) {
            h.labelIcon.setImageResource(DrawableRes.ic_categories);
        } else {
            h.labelIcon.setImageResource(DrawableRes.ic_profile);
        }

        // A null label is shown as the fallback text, matching the icon branch above, which
        // already treated null as an unrecognised label.
        h.label.setText(labelText != null ? labelText : "سایر");
        h.addressText.setText(addr.getFullAddress());
        h.recipient.setText(addr.getRecipientName());
        h.phone.setText(addr.getPhone());

        // Show default label
        if (addr.isDefault()) {
            // Both branches set visibility explicitly, because a recycled holder may still carry
            // the badge state of a previous address.
            h.defaultBadge.setVisibility(View.VISIBLE);
        } else {
            h.defaultBadge.setVisibility(View.GONE);
        }

        // Click listeners
        h.editButton.setOnClickListener(new AddressActionListener(this, addr, 0)); // 0=Edit
        h.deleteButton.setOnClickListener(new AddressActionListener(this, addr, 1)); // 1=Delete
        h.itemView.setOnClickListener(new AddressActionListener(this, addr, 2)); // 2=SelectDefault
    }
}
