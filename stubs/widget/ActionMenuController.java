package widget;

import menu.MenuModel;
import menu.MenuPresenterCallback;

// Plain stand-in for AppCompat's action menu presenter, an internal that only TaggedCallback's
// merged menu branches reach: callback is told of closes and sub-menus, menu is its own menu,
// openSubMenuId the item id of the open sub-menu.
public class ActionMenuController {

    public MenuPresenterCallback callback;
    public MenuModel menu;
    public int openSubMenuId;

    public ActionMenuController() {
    }
}
