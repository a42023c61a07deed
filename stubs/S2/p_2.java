package S2;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

// Stands in for com.google.android.material.internal.ThemeEnforcement under the shrunk build's
// name: a checks the theme is compatible, b also checks the text appearance; both run through the
// public obtainStyledAttributes, which makes the same checks.
public final class p_2 {

    private p_2() {
    }

    public static void a(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        ThemeEnforcement.obtainStyledAttributes(context, set, new int[0], defStyleAttr, defStyleRes).recycle();
    }

    public static void b(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes,
            int[] textAppearanceResIndices) {
        ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes,
                textAppearanceResIndices).recycle();
    }
}
