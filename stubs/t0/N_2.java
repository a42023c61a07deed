package t0;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

// Stands in for androidx.recyclerview.widget.PagerSnapHelper under the shrunk build's name: the
// real snap helper; a is attachToRecyclerView.
public class N_2 extends PagerSnapHelper {

    public N_2() {
    }

    public final void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
