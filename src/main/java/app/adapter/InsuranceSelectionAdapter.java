/*
 * Drives three kinds of selection list, fixed per instance by the constructor used. The
 * no-argument constructor gives addresses, SheetObserver gives insurance usages held as
 * string-keyed maps, and VehicleTypeObserver gives vehicle types. The caller fills the shared
 * untyped items list with objects of the matching kind. Every bind casts to that kind, so mixed
 * items fail with ClassCastException. Each bind styles its row from selectedPosition, and row taps
 * go to ActionClickListener with the adapter, holder and item. In address mode selectedPosition
 * holds an address id; in the other two modes it holds a list position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cart2.SheetObserver;
import app.insurance.ui.VehicleTypeObserver;
import app.listeners.ActionClickListener;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.models.InsuranceVehicleType;

import java.util.ArrayList;
import java.util.Map;
import app.recycler.AdapterViewHolder;
import app.recycler.RecyclerBaseAdapter;

/**
 * Generic adapter for insurance selection screens
 * Handles 3 types: AddressPicker (0), InsuranceUsage (1), VehicleType (otherwise)
 */
public final class InsuranceSelectionAdapter extends RecyclerBaseAdapter<AdapterViewHolder> {
    
    /**
     * Set once by the constructor: 0 for the address picker, 1 for insurance usage, 2 for vehicle
     * type. The switches below treat any value other than 0 or 1 as vehicle type.
     */
    public final int viewType;
    /**
     * Untyped so one adapter can serve all three kinds. Callers must add only the kind that
     * viewType expects, because binding and setSelectedId cast each element.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * -1 means nothing is chosen, since list positions start at 0.
     */
    public int selectedPosition = -1;
    /**
     * Stores the observer passed to a constructor as Object. The no-argument constructor leaves it
     * null.
     */
    public Object data;

    public InsuranceSelectionAdapter() {
        this.viewType = 0;
    }

    public InsuranceSelectionAdapter(SheetObserver observer) {
        this.viewType = 1;
        this.data = observer;
    }

    public InsuranceSelectionAdapter(VehicleTypeObserver activity) {
        this.viewType = 2;
        this.data = activity;
    }

    @Override
    public final int getItemCount() {
        // All three branches return the same count, so every kind shows exactly one row per item
        // and an empty list shows nothing.
        switch (viewType) {
            case 0: return items.size();
            case 1: return items.size();
            default: return items.size();
        }
    }

    @Override
    public final AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field this.viewType, not the parameter of the same name, so the layout
        // follows the constructor chosen rather than the row.
        switch (this.viewType) {
            // The default case is written first but is still taken only when no case matches, that
            // is for any viewType other than 0 or 1.
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutRes.item_insurance_vehicle_type, parent, false);
                VehicleTypeViewHolder holder = new VehicleTypeViewHolder(view);
                // The views are found once here and kept on the holder, so binding never searches
                // the view tree.
                holder.icon = (ImageView) view.findViewById(ViewIds.ivIcon);
                holder.nameText = (TextView) view.findViewById(ViewIds.tvName);
                return holder;
            }
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutRes.item_address_picker, parent, false);
                AddressPickerViewHolder holder = new AddressPickerViewHolder(view);
                holder.labelText = (TextView) view.findViewById(ViewIds.tvLabel);
                holder.districtText = (TextView) view.findViewById(ViewIds.tvDistrict);
                holder.addressText = (TextView) view.findViewById(ViewIds.tvAddress);
                holder.selectedIcon = (ImageView) view.findViewById(ViewIds.ivSelected);
                return holder;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutRes.item_insurance_usage, parent, false);
                InsuranceUsageViewHolder holder = new InsuranceUsageViewHolder(view);
                holder.icon = (ImageView) view.findViewById(ViewIds.ivIcon);
                holder.checkIcon = (ImageView) view.findViewById(ViewIds.ivCheck);
                holder.nameText = (TextView) view.findViewById(ViewIds.tvName);
                holder.descriptionText = (TextView) view.findViewById(ViewIds.tvDesc);
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(AdapterViewHolder holder, int position) {
        // Each case casts the holder to the class that onCreateViewHolder built for the same
        // viewType, so these two switches must stay in step.
        switch (viewType) {
            default:
                bindVehicleType((VehicleTypeViewHolder) holder, position);
                break;
            case 0:
                bindAddressPicker((AddressPickerViewHolder) holder, position);
                break;
            case 1:
                bindInsuranceUsage((InsuranceUsageViewHolder) holder, position);
                break;
        }
    }

    private void bindVehicleType(VehicleTypeViewHolder holder, int position) {
        // In vehicle mode the items must be InsuranceVehicleType objects.
        InsuranceVehicleType type = (InsuranceVehicleType) items.get(position);
        View itemView = holder.itemView;
        Context context = itemView.getContext();
        
        // Set name
        String name = type.getName();
        holder.nameText.setText(name);
        
        // Set icon
        String typeIcon = type.getIcon();
        // A null icon code and an unknown one both end on the car icon. For example, "bus" falls
        // to the default case.
        int iconRes;
        if (typeIcon == null) {
            iconRes = DrawableRes.ic_insurance_car;
        } else {
            switch (typeIcon) {
                case "car":
                    iconRes = DrawableRes.ic_insurance_car;
                    break;
                case "motorcycle":
                    iconRes = DrawableRes.ic_insurance_motorcycle;
                    break;
                case "truck":
                    iconRes = DrawableRes.ic_insurance_truck;
                    break;
                case "pickup":
                    iconRes = DrawableRes.ic_insurance_pickup;
                    break;
                default:
                    iconRes = DrawableRes.ic_insurance_car;
            }
        }
        holder.icon.setImageResource(iconRes);
        
        // Handle selected/normal state
        boolean isSelected = (position == selectedPosition);
        int backgroundRes = isSelected ? 
                DrawableRes.bg_insurance_card_selected : DrawableRes.bg_insurance_card_normal;
        itemView.setBackgroundResource(backgroundRes);
        
        // Set icon color
        int iconColor = context.getColor(isSelected ? ColorRes.primary : ColorRes.text_secondary);
        holder.icon.setColorFilter(iconColor);
        
        // Click listener
        itemView.setOnClickListener(new ActionClickListener(this, holder, type, 11));
    }

    private void bindAddressPicker(AddressPickerViewHolder holder, int position) {
        // In address mode the items must be Address objects.
        Address address = (Address) items.get(position);
        
        // Set label
        String label = address.getLabel();
        // Null or empty text hides the view with GONE, so the row collapses instead of leaving a
        // blank line. The same pattern repeats for district and address.
        if (label != null && !label.isEmpty()) {
            holder.labelText.setText(label);
            holder.labelText.setVisibility(View.VISIBLE);
        } else {
            holder.labelText.setVisibility(View.GONE);
        }
        
        // Set district
        String district = address.getDistrict();
        if (district != null && !district.isEmpty()) {
            holder.districtText.setText(district);
            holder.districtText.setVisibility(View.VISIBLE);
        } else {
            holder.districtText.setVisibility(View.GONE);
        }
        
        // Set address
        String addressText = address.getAddress();
        if (addressText != null && !addressText.isEmpty()) {
            holder.addressText.setText(addressText);
            holder.addressText.setVisibility(View.VISIBLE);
        } else {
            holder.addressText.setVisibility(View.GONE);
        }
        
        // Show checkmark if selected
        boolean isSelected = (address.getId() == selectedPosition);
        // Compares against the address id, not the position, matching setSelectedId. For example,
        // with selectedPosition 42, only the address whose id is 42 shows its check mark, wherever
        // it sits in the list.
        holder.selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        
        // Click listener
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, address, 2));
    }

    private void bindInsuranceUsage(InsuranceUsageViewHolder holder, int position) {
        // Usage rows are maps. A value under "name" or "description" that is not a String fails
        // the casts below, and a missing key reads as null.
        Map<String, Object> usage = (Map<String, Object>) items.get(position);
        View itemView = holder.itemView;
        Context context = itemView.getContext();
        
        // Set name
        String name = (String) usage.get("name");
        String description = (String) usage.get("description");
        
        // A null name is shown as empty text. The raw name, possibly null, is still passed to the
        // click listener below.
        holder.nameText.setText(name != null ? name : "");
        
        // Set description
        if (description != null && !description.isEmpty()) {
            holder.descriptionText.setText(description);
            holder.descriptionText.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }
        
        // Handle selected/normal state
        boolean isSelected = (position == selectedPosition);
        // Usage rows use the same card backgrounds and icon colours as vehicle rows, and they also
        // toggle a check icon.
        int backgroundRes = isSelected ? 
                DrawableRes.bg_insurance_card_selected : DrawableRes.bg_insurance_card_normal;
        itemView.setBackgroundResource(backgroundRes);
        
        // Show/hide checkmark
        holder.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        
        // Set icon color
        int iconColor = context.getColor(isSelected ? ColorRes.primary : ColorRes.text_secondary);
        holder.icon.setColorFilter(iconColor);
        
        // Click listener
        itemView.setOnClickListener(new ActionClickListener(this, holder, usage, name));
    }

    // Address picker: selection is stored as the address id
    public void setSelectedId(int id) {
        // Keeps the old id so its row can be redrawn without the check mark.
        int previousSelected = this.selectedPosition;
        this.selectedPosition = id;

        // Scans every item and refreshes each row whose id matches the old or the new id. For
        // example, moving from id 7 to id 9 refreshes the two rows holding those ids. When the old
        // and new id are equal, that row is refreshed once. Every item must be an Address, or the
        // cast fails.
        for (int i = 0; i < items.size(); i++) {
            Address address = (Address) items.get(i);
            if (address.getId() == previousSelected || address.getId() == id) {
                notifyItemChanged(i);
            }
        }
    }

    // Vehicle types: selects the item whose code matches
    public void selectByType(String type) {
        // A linear search by id in which only the first match is selected. A type with no match
        // leaves the selection untouched. The type must not be null, since equals is called on it.
        for (int i = 0; i < items.size(); i++) {
            if (type.equals(((InsuranceVehicleType) items.get(i)).getId())) {
                int previousSelected = this.selectedPosition;
                // Choosing the row that is already selected does nothing. Otherwise the old row
                // (skipped while it is -1) and the new row are redrawn. For example, with row 2
                // selected, choosing row 4 refreshes rows 2 and 4.
                if (previousSelected != i) {
                    this.selectedPosition = i;
                    if (previousSelected >= 0) {
                        notifyItemChanged(previousSelected);
                    }
                    notifyItemChanged(i);
                }
                return;
            }
        }
    }

}
