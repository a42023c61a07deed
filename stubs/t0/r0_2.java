package t0;

import android.view.View;

import app.recycler.AdapterViewHolder;

// Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder under the shrunk build's
// name; a is itemView.
public abstract class r0_2 extends AdapterViewHolder {

    public final View a;

    public r0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
