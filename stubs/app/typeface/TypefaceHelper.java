package app.typeface;

import com.google.android.gms.internal.measurement.C1_2;

// Plain stand-in for androidx.core's TypefaceCompat under the name the code uses: impl builds
// typefaces from font files.
public final class TypefaceHelper {

    public static final C1_2 impl = new C1_2();

    private TypefaceHelper() {
    }
}
