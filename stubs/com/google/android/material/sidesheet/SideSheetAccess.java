package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Reaches the real SideSheetBehavior's private sheet view, drag helper, settling and state, for
// the merged runnables (app.tasks.IndexedRunnable, app.model.ActionRunnable) that hold the
// behavior's own deferred settle and settling tracker.
public final class SideSheetAccess {

    private SideSheetAccess() {
    }

    public static View view(SideSheetBehavior<?> behavior) {
        try {
            Field field = SideSheetBehavior.class.getDeclaredField("viewRef");
            field.setAccessible(true);
            WeakReference<?> ref = (WeakReference<?>) field.get(behavior);
            return ref == null ? null : (View) ref.get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void startSettling(SideSheetBehavior<?> behavior, View child, int state, boolean isReleasingView) {
        try {
            Method method = SideSheetBehavior.class.getDeclaredMethod("startSettling", View.class, int.class, boolean.class);
            method.setAccessible(true);
            method.invoke(behavior, child, state, isReleasingView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static app.drag.DragHelper dragHelper(SideSheetBehavior<?> behavior) {
        // Each call wraps the behavior's helper in a new DragHelper, so two calls give distinct
        // wrappers around the same helper; a behavior with no helper yet gives null.
        return behavior.getViewDragHelper() == null ? null : new app.drag.DragHelper(behavior.getViewDragHelper());
    }

    public static void setStateInternal(SideSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
