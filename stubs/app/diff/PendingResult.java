package app.diff;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

// Stands in for androidx.recyclerview.widget.DiffUtil.DiffResult under the name the code gives it;
// then is dispatchUpdatesTo.
public final class PendingResult {

    public final DiffUtil.DiffResult result;

    public PendingResult(DiffUtil.DiffResult result) {
        this.result = result;
    }

    public final void then(ListUpdateCallback callback) {
        result.dispatchUpdatesTo(callback);
    }
}
