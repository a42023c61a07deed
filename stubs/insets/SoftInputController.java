package insets;

import android.view.View;

// Plain stand-in for androidx.core's soft input controller (part of WindowInsetsControllerCompat)
// under the name the code uses: the view the keyboard is shown for.
public final class SoftInputController {

    public final View view;

    public SoftInputController(View view) {
        this.view = view;
    }
}
