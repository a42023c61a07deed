/*
 * Holds a service button's icon, name and description TextViews, found by view id once in the
 * constructor and kept in final fields for the holder's whole life.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;
import t0.r0_2;

/**
 * ViewHolder برای دکمه‌های سرویس
 */
public final class ServiceViewHolder extends r0_2 {

    public final TextView description;
    public final TextView icon;
    public final TextView name;

    public ServiceViewHolder(View itemView) {
        super(itemView);
        icon = (TextView) itemView.findViewById(ViewIds.tvServiceIcon);
        name = (TextView) itemView.findViewById(ViewIds.tvServiceName);
        description = (TextView) itemView.findViewById(ViewIds.tvServiceDesc);
    }
}
