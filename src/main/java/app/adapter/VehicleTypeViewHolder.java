/*
 * Holds a vehicle type row's icon and name. InsuranceSelectionAdapter looks both up and assigns
 * them after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class VehicleTypeViewHolder extends AdapterViewHolder {
    public ImageView icon;
    public TextView nameText;

    public VehicleTypeViewHolder(View v) {
        super(v);
    }
}
