package app.recycler;

import android.view.View;

import t0.r0_2;

// Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder under the name the code gives
// it (t0.r0_2 is its shrunk name).
public abstract class AdapterViewHolder extends r0_2 {

    public AdapterViewHolder(View itemView) {
        super(itemView);
    }
}
