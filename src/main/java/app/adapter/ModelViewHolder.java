/*
 * Holds a model row's name and check icon; both stay null here until InsuranceModelAdapter assigns
 * them.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import t0.r0_2;

public final class ModelViewHolder extends r0_2 {

    public TextView nameText;
    public ImageView checkIcon;

    public ModelViewHolder(View itemView) {
        super(itemView);
    }
}
