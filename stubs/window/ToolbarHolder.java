package window;

import menuwidget.WindowMenuCallback;

// Plain stand-in for a toolbar action bar's menu callback under the name the code uses: holder is
// the action bar it belongs to.
public class ToolbarHolder implements WindowMenuCallback {

    public final WindowCallbackHolder holder = new WindowCallbackHolder();
}
