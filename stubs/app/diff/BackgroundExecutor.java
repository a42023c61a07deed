package app.diff;

import androidx.recyclerview.widget.DiffUtil;

// Stands in for androidx.recyclerview.widget.DiffUtil and its two callbacks under the name the code
// gives them: a subclass compares either items (the ItemCallback form, for ListAdapter) or list
// positions (the Callback form, for calculateDiff).
public abstract class BackgroundExecutor extends DiffUtil.ItemCallback<Object> {

    public BackgroundExecutor() {
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        throw new UnsupportedOperationException();
    }

    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        throw new UnsupportedOperationException();
    }

    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        throw new UnsupportedOperationException();
    }

    public int getOldListSize() {
        throw new UnsupportedOperationException();
    }

    public int getNewListSize() {
        throw new UnsupportedOperationException();
    }

    /** DiffUtil.calculateDiff over the Callback form of this comparison. */
    public static PendingResult execute(BackgroundExecutor callback) {
        return new PendingResult(DiffUtil.calculateDiff(callback.positions()));
    }

    public static PendingResult submit(BackgroundExecutor callback) {
        return execute(callback);
    }

    /** The Callback form of this comparison, for DiffUtil.calculateDiff. */
    public final DiffUtil.Callback positions() {
        BackgroundExecutor self = this;
        return new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return self.getOldListSize();
            }

            @Override
            public int getNewListSize() {
                return self.getNewListSize();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return self.areItemsTheSame(oldPosition, newPosition);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return self.areContentsTheSame(oldPosition, newPosition);
            }
        };
    }
}
