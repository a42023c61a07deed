package t0;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

// Stands in for androidx.recyclerview.widget.DiffUtil.DiffResult under the shrunk build's name; a
// is dispatchUpdatesTo.
public final class p_2 {

    public final DiffUtil.DiffResult result;

    public p_2(DiffUtil.DiffResult result) {
        this.result = result;
    }

    public final void a(ListUpdateCallback callback) {
        result.dispatchUpdatesTo(callback);
    }
}
