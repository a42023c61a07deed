package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

// Stands in for androidx.recyclerview.widget.RecyclerView.OnScrollListener under the name the code
// gives it; the code overrides onScrolled by its real name.
public abstract class ScrollListenerBase extends RecyclerView.OnScrollListener {

    public ScrollListenerBase() {
    }
}
