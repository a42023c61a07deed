package z2;

import com.google.android.material.R;

// Stands in for the Material library's R.style under the shrunk build's name, with the styles the
// code names.
public final class k_2 {

    public static final int MaterialAlertDialog_MaterialComponents = R.style.MaterialAlertDialog_MaterialComponents;

    private k_2() {
    }
}
