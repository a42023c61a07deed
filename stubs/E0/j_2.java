package E0;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Stands in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener under the
// shrunk build's name; c is onRefresh.
public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {

    void c();

    @Override
    default void onRefresh() {
        c();
    }
}
