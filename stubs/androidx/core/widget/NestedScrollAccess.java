package androidx.core.widget;

import android.widget.OverScroller;

import java.lang.reflect.Field;

// Reaches the real NestedScrollView's package-private scroll factor and private scroller, for the
// merged class (app.shop.dispatch.ShopDispatcher) that holds the view's own fling target.
public final class NestedScrollAccess {

    private NestedScrollAccess() {
    }

    public static float verticalScrollFactor(NestedScrollView view) {
        return view.getVerticalScrollFactorCompat();
    }

    public static void abortScroller(NestedScrollView view) {
        try {
            Field field = NestedScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            ((OverScroller) field.get(view)).abortAnimation();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
