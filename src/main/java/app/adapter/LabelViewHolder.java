/*
 * Holds a single label text view, which the creating code assigns after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class LabelViewHolder extends AdapterViewHolder {
    public TextView labelText;

    public LabelViewHolder(View v) {
        super(v);
    }
}
