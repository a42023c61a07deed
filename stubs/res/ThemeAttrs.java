package res;

import com.google.android.material.R;

// Stands in for the Material library's R.attr under the name the code gives it, with the
// attributes the code reads.
public final class ThemeAttrs {

    public static final int colorSurface = R.attr.colorSurface;
    public static final int elevationOverlayAccentColor = R.attr.elevationOverlayAccentColor;
    public static final int elevationOverlayColor = R.attr.elevationOverlayColor;
    public static final int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;

    private ThemeAttrs() {
    }
}
