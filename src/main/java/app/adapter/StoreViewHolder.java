/*
 * Row holder for favorite stores; ProductListAdapter.onCreateViewHolder fills logo and nameText
 * right after constructing it.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.recycler.AdapterViewHolder;


public final class StoreViewHolder extends AdapterViewHolder {
    public ImageView logo;
    public TextView nameText;

    public StoreViewHolder(View view) {
        super(view);
    }
}
