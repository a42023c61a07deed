package text;

import android.graphics.Typeface;

// Plain stand-in for Material's text appearance font callback, implemented only by TaggedCallback's
// merged branches.
public interface TypefaceCallback {

    void applyTypeface(Typeface typeface);
}
