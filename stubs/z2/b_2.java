package z2;

import com.google.android.material.R;

// Stands in for the Material library's R.attr under the shrunk build's name, with the attributes
// the code reads.
public final class b_2 {

    public static final int alertDialogStyle = R.attr.alertDialogStyle;
    public static final int colorSurface = R.attr.colorSurface;
    public static final int materialAlertDialogTheme = R.attr.materialAlertDialogTheme;

    private b_2() {
    }
}
