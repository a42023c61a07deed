package g3;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

// Stands in for com.google.android.material.theme.overlay.MaterialThemeOverlay under the shrunk
// build's name: a is wrap.
public final class a_2 {

    private a_2() {
    }

    public static Context a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }
}
