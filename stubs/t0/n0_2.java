package t0;

import androidx.recyclerview.widget.RecyclerView;

// Stands in for androidx.recyclerview.widget.RecyclerView.State under the shrunk build's name: it
// hands on to the real state it wraps; b is getItemCount.
public final class n0_2 {

    public final RecyclerView.State state;

    public n0_2(RecyclerView.State state) {
        this.state = state;
    }

    public final int b() {
        return state.getItemCount();
    }
}
