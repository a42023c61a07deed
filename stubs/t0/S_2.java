package t0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.RecyclerBaseAdapter;

// Stands in for androidx.recyclerview.widget.RecyclerView.Adapter under the shrunk build's name.
// The real callbacks hand on to the short names the code overrides: h onCreateViewHolder, g
// onBindViewHolder, a getItemCount, c getItemViewType, l onViewRecycled. The field a is its
// observers (registerObserver, and d notifyItemRangeChanged).
public abstract class S_2 extends RecyclerBaseAdapter<r0_2> {

    public final Observers a = new Observers(this);

    public S_2() {
    }

    public abstract r0_2 h(ViewGroup parent, int viewType);

    public abstract void g(r0_2 holder, int position);

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public void l(r0_2 holder) {
    }

    @Override
    public final r0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return h(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(r0_2 holder, int position) {
        g(holder, position);
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onViewRecycled(r0_2 holder) {
        l(holder);
    }

    /** The adapter's data observers. */
    public static final class Observers {
        public final RecyclerView.Adapter adapter;

        public Observers(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public final void registerObserver(RecyclerView.AdapterDataObserver observer) {
            adapter.registerAdapterDataObserver(observer);
        }

        public final void d(Object payload, int positionStart, int itemCount) {
            adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }
}
