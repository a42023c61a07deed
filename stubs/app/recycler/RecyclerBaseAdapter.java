package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

// Stands in for androidx.recyclerview.widget.RecyclerView.Adapter under the name the code gives it;
// d is notifyDataSetChanged, e notifyItemChanged.
public abstract class RecyclerBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public RecyclerBaseAdapter() {
    }

    public final void d() {
        notifyDataSetChanged();
    }

    public final void e(int position) {
        notifyItemChanged(position);
    }
}
