/*
 * Holds a row container layout and six text views: title, detail, status, footer, value and extra.
 * All start null and are assigned by the creating code.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class ServiceInfoViewHolder extends AdapterViewHolder {
    public LinearLayout container;
    public TextView titleText;
    public TextView detailText;
    public TextView statusText;
    public TextView footerText;
    public TextView valueText;
    public TextView extraText;

    public ServiceInfoViewHolder(View v) {
        super(v);
    }
}
