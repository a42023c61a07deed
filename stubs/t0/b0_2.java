package t0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Stands in for androidx.recyclerview.widget.RecyclerView.LayoutManager's static helpers under the
// shrunk build's name: G is the adapter position of a laid-out child (getPosition).
public final class b0_2 {

    private b0_2() {
    }

    public static int G(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
    }
}
