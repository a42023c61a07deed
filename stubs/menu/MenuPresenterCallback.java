package menu;

// Plain stand-in for AppCompat's MenuPresenter.Callback, an internal that only TaggedCallback's
// merged menu branches implement.
public interface MenuPresenterCallback {

    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuModel menu);
}
