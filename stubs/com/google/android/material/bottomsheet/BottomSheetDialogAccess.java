package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

// Reaches the real BottomSheetDialog's private edge-to-edge state, for the merged dispatch branch
// (app.network.ResponseHandler) that holds the dialog's own insets listener.
public final class BottomSheetDialogAccess {

    private BottomSheetDialogAccess() {
    }

    public static BottomSheetBehavior.BottomSheetCallback edgeToEdgeCallback(BottomSheetDialog dialog) {
        return (BottomSheetBehavior.BottomSheetCallback) get(BottomSheetDialog.class, dialog, "edgeToEdgeCallback");
    }

    /** Makes a new edge-to-edge callback for the dialog's sheet and insets, bound to its window. */
    public static BottomSheetBehavior.BottomSheetCallback newEdgeToEdgeCallback(BottomSheetDialog dialog, WindowInsetsCompat insets) {
        // Unlike the dialog's own insets listener, which also removes the old callback from the
        // sheet's behavior and adds the new one, this only builds the callback, binds the window
        // and stores it in edgeToEdgeCallback; the behavior's callback list is left unchanged.
        try {
            View bottomSheet = (View) get(BottomSheetDialog.class, dialog, "bottomSheet");
            Class<?> callbackClass = Class.forName(BottomSheetDialog.class.getName() + "$EdgeToEdgeCallback");
            Constructor<?> constructor = callbackClass.getDeclaredConstructor(View.class, WindowInsetsCompat.class);
            constructor.setAccessible(true);
            Object callback = constructor.newInstance(bottomSheet, insets);
            Method setWindow = callbackClass.getDeclaredMethod("setWindow", Window.class);
            setWindow.setAccessible(true);
            setWindow.invoke(callback, dialog.getWindow());
            Field field = BottomSheetDialog.class.getDeclaredField("edgeToEdgeCallback");
            field.setAccessible(true);
            field.set(dialog, callback);
            return (BottomSheetBehavior.BottomSheetCallback) callback;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<BottomSheetBehavior.BottomSheetCallback> callbacks(BottomSheetBehavior<?> behavior) {
        return (ArrayList<BottomSheetBehavior.BottomSheetCallback>) get(BottomSheetBehavior.class, behavior, "callbacks");
    }

    private static Object get(Class<?> owner, Object object, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
