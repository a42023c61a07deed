package t0;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Stands in for androidx.recyclerview.widget.RecyclerView.ItemDecoration under the shrunk build's
// name; f is getItemOffsets, which the real decoration hands on to with its state wrapped.
public abstract class Z_2 extends RecyclerView.ItemDecoration {

    public Z_2() {
    }

    public void f(Rect outRect, View view, RecyclerView parent, n0_2 state) {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        f(outRect, view, parent, new n0_2(state));
    }
}
