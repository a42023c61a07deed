package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.graphics.Typeface;

import app.fonts.FontInfo;

// Plain stand-in for androidx.core's typeface implementation under the shrunk build's name: g
// builds a typeface from the first font's file.
public final class C1_2 {

    public Typeface g(Context context, FontInfo[] fonts, int style) {
        if (fonts.length == 0 || fonts[0].uri == null || fonts[0].uri.getPath() == null) {
            return null;
        }
        return Typeface.createFromFile(fonts[0].uri.getPath());
    }
}
