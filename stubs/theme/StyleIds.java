package theme;

import com.google.android.material.R;

// Stands in for the Material library's R.style under the name the code gives it, with the styles
// the code names.
public final class StyleIds {

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton =
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

    private StyleIds() {
    }
}
