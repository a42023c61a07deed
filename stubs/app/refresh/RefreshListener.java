package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Stands in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener under the
// name the code gives it: the screens' pull-to-refresh callbacks implement onRefresh.
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
