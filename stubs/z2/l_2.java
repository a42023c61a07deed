package z2;

import com.google.android.material.R;

// Stands in for the Material library's R.styleable under the shrunk build's name, with the
// attribute sets the code reads.
public final class l_2 {

    public static final int[] MaterialAlertDialog = R.styleable.MaterialAlertDialog;
    public static final int MaterialAlertDialog_backgroundInsetBottom = R.styleable.MaterialAlertDialog_backgroundInsetBottom;
    public static final int MaterialAlertDialog_backgroundInsetEnd = R.styleable.MaterialAlertDialog_backgroundInsetEnd;
    public static final int MaterialAlertDialog_backgroundInsetStart = R.styleable.MaterialAlertDialog_backgroundInsetStart;
    public static final int MaterialAlertDialog_backgroundInsetTop = R.styleable.MaterialAlertDialog_backgroundInsetTop;
    public static final int MaterialAlertDialog_backgroundTint = R.styleable.MaterialAlertDialog_backgroundTint;

    private l_2() {
    }
}
