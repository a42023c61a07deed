package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Field;

// Reaches the window-insets state of the real AppBarLayout and CollapsingToolbarLayout (private
// or package-private), for the merged dispatch branches (app.network.ResponseHandler,
// app.response.ResponseHandler) that hold those views' own insets listeners.
public final class AppBarAccess {

    private AppBarAccess() {
    }

    public static WindowInsetsCompat lastInsets(AppBarLayout layout) {
        try {
            return (WindowInsetsCompat) lastInsetsField().get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setLastInsets(AppBarLayout layout, WindowInsetsCompat insets) {
        try {
            lastInsetsField().set(layout, insets);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int topInset(AppBarLayout layout) {
        return layout.getTopInset();
    }

    public static WindowInsetsCompat lastInsets(CollapsingToolbarLayout layout) {
        return layout.lastInsets;
    }

    public static void setLastInsets(CollapsingToolbarLayout layout, WindowInsetsCompat insets) {
        layout.lastInsets = insets;
    }

    public static void setLastInsets(CollapsingToolbarLayout layout, viewcompat.WindowInsetsCompat insets) {
        layout.lastInsets = insets == null ? null : insets.real;
    }

    /**
     * The field is looked up by name and made accessible on every call, and any failure reaches
     * callers of lastInsets or setLastInsets as an unchecked IllegalStateException.
     */
    private static Field lastInsetsField() throws NoSuchFieldException {
        Field field = AppBarLayout.class.getDeclaredField("lastInsets");
        field.setAccessible(true);
        return field;
    }
}
