/*
 * Sends list-update calls to the given adapter's AdapterListUpdateCallback for kind 6, and
 * cancellation queries to the token of a CancellationTokenSource when built from a kind alone.
 */
package app.widget;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnTokenCanceledListener;

// Stands in for a shrunk build's merged class of library internals, under the name the code gives
// it. Kind 6 is androidx.recyclerview.widget.AdapterListUpdateCallback for the adapter in target;
// kind 15 is the token of a com.google.android.gms.tasks.CancellationTokenSource.
public final class AdapterRefreshRunnable extends CancellationToken implements ListUpdateCallback {

    public final Object target;
    public final int kind;

    public AdapterRefreshRunnable(Object target, int kind) {
        this.kind = kind;
        // Kinds other than 6 keep target as given, unwrapped.
        this.target = kind == 6 ? new AdapterListUpdateCallback((RecyclerView.Adapter) target) : target;
    }

    public AdapterRefreshRunnable(int kind) {
        this.kind = kind;
        this.target = new CancellationTokenSource();
    }

    @Override
    public void onInserted(int position, int count) {
        ((ListUpdateCallback) target).onInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        ((ListUpdateCallback) target).onRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        ((ListUpdateCallback) target).onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        ((ListUpdateCallback) target).onChanged(position, count, payload);
    }

    @Override
    public boolean isCancellationRequested() {
        return ((CancellationTokenSource) target).getToken().isCancellationRequested();
    }

    @Override
    public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        return ((CancellationTokenSource) target).getToken().onCanceledRequested(listener);
    }
}
