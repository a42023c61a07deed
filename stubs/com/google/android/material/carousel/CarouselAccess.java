package com.google.android.material.carousel;

import java.lang.reflect.Method;

// Reaches the real CarouselLayoutManager's private keyline refresh, for the merged runnable
// (app.model.ActionRunnable) that holds the layout manager's own deferred refresh.
public final class CarouselAccess {

    private CarouselAccess() {
    }

    public static void refreshKeylineState(CarouselLayoutManager layoutManager) {
        try {
            Method method = CarouselLayoutManager.class.getDeclaredMethod("refreshKeylineState");
            method.setAccessible(true);
            method.invoke(layoutManager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
