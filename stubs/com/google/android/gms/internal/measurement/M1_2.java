package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.view.View;

import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.material.color.MaterialColors;

import org.osmdroid.tileprovider.util.StorageUtils;

import java.io.File;

// Stands in for static helpers the shrunk build merged into one class under this name: g and h
// are MaterialColors.getColor (from a context with a default, from a view), o MaterialColors.layer
// with the overlay's alpha second; c and e are the transport runtime's Logging.d and Logging.e; n
// is osmdroid's StorageUtils.isWritable.
public final class M1_2 {

    private M1_2() {
    }

    public static int g(Context context, int colorAttr, int defaultValue) {
        return MaterialColors.getColor(context, colorAttr, defaultValue);
    }

    public static int h(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    public static int o(int backgroundColor, float overlayAlpha, int overlayColor) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }

    public static void c(String tag, String message, Object arg) {
        Logging.d(tag, message, arg);
    }

    public static void e(String tag, String message, Throwable e) {
        Logging.e(tag, message, e);
    }

    public static boolean n(File path) {
        return StorageUtils.isWritable(path);
    }
}
