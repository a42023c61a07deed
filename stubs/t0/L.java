package t0;

import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.List;

import app.diff.BackgroundExecutor;

// Stands in for androidx.recyclerview.widget.ListAdapter under the shrunk build's name: the list
// is kept by the real AsyncListDiffer; m is getItem.
public abstract class L extends S_2 {

    public final AsyncListDiffer<Object> differ;

    public L(BackgroundExecutor diffCallback) {
        this.differ = new AsyncListDiffer<>(this, diffCallback);
    }

    public final Object m(int position) {
        return differ.getCurrentList().get(position);
    }

    @Override
    public int a() {
        return differ.getCurrentList().size();
    }
}
