package viewcompat;

import android.view.Window;

import insets.SoftInputController;

// Plain stand-in for androidx.core's WindowInsetsControllerCompat implementation for API 30 to 34 under
// the name the code uses: the window and its soft input controller.
public final class InsetsControllerApi30 {

    public final Window window;
    public final SoftInputController softInput;

    public InsetsControllerApi30(Window window, SoftInputController softInput) {
        this.window = window;
        this.softInput = softInput;
    }
}
