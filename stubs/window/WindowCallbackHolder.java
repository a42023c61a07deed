package window;

import androidx.appcompat.widget.Toolbar;

// Plain stand-in for AppCompat's toolbar action bar under the name the code uses: toolbarWrapper
// wraps its toolbar, callback is its window callback.
public class WindowCallbackHolder {

    public final ToolbarWrapper toolbarWrapper = new ToolbarWrapper();
    public final PanelCallback callback = new PanelCallback();

    /** The action bar's toolbar. */
    public static final class ToolbarWrapper {

        public Toolbar toolbarInner;
    }
}
