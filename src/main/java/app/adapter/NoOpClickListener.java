/*
 * Click listener whose handler only reads ExpertViewHolder.VIEW_TYPE and does nothing else.
 */
package app.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        int i = ExpertViewHolder.VIEW_TYPE;
    }
}
