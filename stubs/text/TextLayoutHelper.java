package text;

import android.graphics.Typeface;

// Plain stand-in for Material's collapsing text helper, reached only by a merged dispatch branch:
// updateTypeface reports whether the typeface changed, recalculate lays the text out again.
public class TextLayoutHelper {

    public Typeface typeface;

    public TextLayoutHelper() {
    }

    public boolean updateTypeface(Typeface typeface) {
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    public void recalculate(boolean forceRecalculate) {
    }
}
