package theme;

import com.google.android.material.R;

// Stands in for the Material library's R.attr under the name the code gives it, with the
// attributes the code reads.
public final class AttrIds {

    public static final int colorControlActivated = R.attr.colorControlActivated;
    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorSurface = R.attr.colorSurface;

    private AttrIds() {
    }
}
