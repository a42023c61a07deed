package t0;

import androidx.recyclerview.widget.ItemTouchHelper;

// Stands in for androidx.recyclerview.widget.ItemTouchHelper under the shrunk build's name.
public class D_2 extends ItemTouchHelper {

    public D_2(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
