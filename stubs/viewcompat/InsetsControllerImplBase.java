package viewcompat;

import android.view.Window;

import insets.SoftInputController;

// Plain stand-in for androidx.core's WindowInsetsControllerCompat implementation for below API 30 under
// the name the code uses: the window and its soft input controller.
public final class InsetsControllerImplBase {

    public final Window window;
    public final SoftInputController softInput;

    public InsetsControllerImplBase(Window window, SoftInputController softInput) {
        this.window = window;
        this.softInput = softInput;
    }
}
