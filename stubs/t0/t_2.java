package t0;

import androidx.recyclerview.widget.RecyclerView;

// Plain stand-in for androidx.recyclerview.widget.FastScroller's internals under the shrunk
// build's name, reached only by PaginationScrollListener's scrollbar branch (mode 14): s the
// recycler, q and r its width and height, a the minimum range, t and u whether the vertical and
// horizontal bars are needed, k/l and n/o the vertical and horizontal thumb length and centre, v
// the state, and l(state) the state change.
public class t_2 {

    public RecyclerView s;
    public int q;
    public int r;
    public int a;
    public boolean t;
    public boolean u;
    public int k;
    public int l;
    public int n;
    public int o;
    public int v;

    public t_2() {
    }

    public void l(int state) {
        this.v = state;
    }
}
