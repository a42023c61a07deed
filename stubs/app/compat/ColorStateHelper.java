package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

// Stands in for androidx.core.content.ContextCompat's colour lookup under the name the code gives
// it: getColorStateList and colorStateList are ContextCompat.getColorStateList.
public final class ColorStateHelper {

    private ColorStateHelper() {
    }

    public static ColorStateList getColorStateList(Context context, int colorId) {
        return ContextCompat.getColorStateList(context, colorId);
    }

    public static ColorStateList colorStateList(Context context, int colorId) {
        return ContextCompat.getColorStateList(context, colorId);
    }
}
