/*
 * Row holder that wraps a view and keeps no child view references.
 */
package app.adapter;

import android.view.View;
import app.recycler.AdapterViewHolder;


public final class EmptyViewHolder extends AdapterViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
