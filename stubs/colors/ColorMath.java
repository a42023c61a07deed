package colors;

import androidx.core.graphics.ColorUtils;

// Stands in for androidx.core.graphics.ColorUtils under the name the code gives it: withAlpha is
// setAlphaComponent, composite compositeColors.
public final class ColorMath {

    private ColorMath() {
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
