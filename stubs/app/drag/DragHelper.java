package app.drag;

import androidx.customview.widget.ViewDragHelper;

// Stands in for androidx.customview's ViewDragHelper under the name the code uses; settle is
// continueSettling (deferring the idle callback).
public final class DragHelper {

    public final ViewDragHelper helper;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    public boolean settle() {
        return helper.continueSettling(true);
    }
}
