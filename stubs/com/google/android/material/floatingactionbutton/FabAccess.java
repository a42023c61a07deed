package com.google.android.material.floatingactionbutton;

// Reaches the real ExtendedFloatingActionButton's package-private collapsed size and padding, for
// the merged class (app.response.ResponseHandler) that holds the button's own collapsed size.
public final class FabAccess {

    private FabAccess() {
    }

    public static int collapsedSize(ExtendedFloatingActionButton button) {
        return button.getCollapsedSize();
    }

    public static int collapsedPadding(ExtendedFloatingActionButton button) {
        return button.getCollapsedPadding();
    }
}
