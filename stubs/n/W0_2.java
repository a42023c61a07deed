package n;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

// Plain stand-in for a merged class of the shrunk build holding one value q and an int type. With
// an adapter as q (type 6) it is the adapter's list update callback, handing each change on to
// the adapter's notify methods.
public final class W0_2 implements ListUpdateCallback {

    public final Object q;
    public final int type;

    public W0_2(Object value, int type) {
        this.q = value;
        this.type = type;
    }

    @Override
    public void onInserted(int position, int count) {
        ((RecyclerView.Adapter) q).notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        ((RecyclerView.Adapter) q).notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        ((RecyclerView.Adapter) q).notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        ((RecyclerView.Adapter) q).notifyItemRangeChanged(position, count, payload);
    }
}
