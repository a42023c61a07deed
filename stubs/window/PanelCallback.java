package window;

import android.view.View;
import android.view.Window;

import menu.MenuBuilder;

// Plain stand-in for AppCompat's window callback wrapper under the name the code uses: listener is
// the window's callback; the panel methods report nothing to it here.
public class PanelCallback {

    public Window.Callback listener;

    public void onPanelClosed(int featureId, MenuBuilder menu) {
    }

    public boolean onPreparePanel(int featureId, View view, MenuBuilder menu) {
        return false;
    }

    public void onMenuOpened(int featureId, MenuBuilder menu) {
    }
}
