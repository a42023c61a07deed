/*
 * Holds an insurance usage row's icon, check mark, name and description. InsuranceSelectionAdapter
 * assigns each field after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class InsuranceUsageViewHolder extends AdapterViewHolder {
    public ImageView icon, checkIcon;
    public TextView nameText, descriptionText;

    public InsuranceUsageViewHolder(View v) {
        super(v);
    }
}
