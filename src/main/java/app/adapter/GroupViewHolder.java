/*
 * Holds a group header's icon, name and count TextViews, looked up once by view id in the
 * constructor and kept in final fields, so the holder stays tied to those views.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;
import t0.r0_2;

/**
 * ViewHolder برای هدر گروه
 */
public final class GroupViewHolder extends r0_2 {

    public final TextView groupCount;
    public final TextView groupIcon;
    public final TextView groupName;

    public GroupViewHolder(View itemView) {
        super(itemView);
        groupIcon = (TextView) itemView.findViewById(ViewIds.tvGroupIcon);
        groupName = (TextView) itemView.findViewById(ViewIds.tvGroupName);
        groupCount = (TextView) itemView.findViewById(ViewIds.tvGroupCount);
    }
}
