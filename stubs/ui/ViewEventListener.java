package ui;

import androidx.core.widget.NestedScrollView;

// Stands in for androidx.core.widget.NestedScrollView.OnScrollChangeListener under the name the
// code gives it: onScrollChange(v, scrollY) is the real callback with only the new vertical offset.
public interface ViewEventListener extends NestedScrollView.OnScrollChangeListener {

    void onScrollChange(NestedScrollView v, int scrollY);

    @Override
    default void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onScrollChange(v, scrollY);
    }
}
