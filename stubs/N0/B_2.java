package N0;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

// Stands in for com.google.android.material.resources.MaterialAttributes under the shrunk build's
// name: m is resolve, o resolveTypedValueOrThrow (attribute first).
public final class B_2 {

    private B_2() {
    }

    public static TypedValue m(Context context, int attributeResId) {
        return MaterialAttributes.resolve(context, attributeResId);
    }

    public static TypedValue o(int attributeResId, Context context, String errorMessageComponent) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attributeResId, errorMessageComponent);
    }
}
