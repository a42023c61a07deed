package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

// Plain stand-in for AppCompat's MenuBuilder.Callback under the name the code uses; of gives the
// callback an ActionMenuView forwards to (a stand-in reaches none).
public interface MenuCallback {

    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuOpen(MenuBuilder menu);

    static MenuCallback of(ActionMenuView view) {
        return null;
    }
}
