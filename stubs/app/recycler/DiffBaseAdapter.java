package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

// Stands in for androidx.recyclerview.widget.ListAdapter under the name the code gives it, for the
// adapters that override its real methods (onCreateViewHolder, onBindViewHolder, getItem) on the
// code's AdapterViewHolder; t0.L is the same class under the shrunk build's name, and n is
// submitList under that name. The code also extends it raw, so the holder type is fixed in a
// plain base class below, which a raw supertype does not erase.
public abstract class DiffBaseAdapter<T> extends DiffAdapterBase {

    public DiffBaseAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public final void n(List list) {
        submitList(list);
    }
}

abstract class DiffAdapterBase extends ListAdapter<Object, AdapterViewHolder> {

    DiffAdapterBase(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public abstract AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(AdapterViewHolder holder, int position);
}
