package support;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

// Stands in for com.google.android.material.resources.MaterialAttributes under the name the code
// gives it.
public final class ThemeResolver {

    private ThemeResolver() {
    }

    public static boolean resolveBoolean(Context context, int attributeResId, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attributeResId, defaultValue);
    }
}
