package t0;

import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.Collections;
import java.util.List;

import app.diff.BackgroundExecutor;

// Stands in for androidx.recyclerview.widget.ListAdapter under the shrunk build's name: the list
// is kept by the real AsyncListDiffer; m and getItem are getItem, n and submitList submitList.
// d.f is a plain copy of the current list, kept as the differ changes it.
public abstract class L extends S_2 {

    public final AsyncListDiffer<Object> differ;
    public final Differ d = new Differ();

    public L(BackgroundExecutor diffCallback) {
        this.differ = new AsyncListDiffer<>(this, diffCallback);
        differ.addListListener((previousList, currentList) -> d.f = currentList);
    }

    public final Object m(int position) {
        return differ.getCurrentList().get(position);
    }

    public final Object getItem(int position) {
        return m(position);
    }

    public final void n(List list) {
        differ.submitList(list);
    }

    public void submitList(List list) {
        differ.submitList(list);
    }

    public final List getCurrentList() {
        return differ.getCurrentList();
    }

    @Override
    public int a() {
        return differ.getCurrentList().size();
    }

    /** The differ's read-only current list, as f. */
    public static final class Differ {
        public List f = Collections.emptyList();
    }
}
