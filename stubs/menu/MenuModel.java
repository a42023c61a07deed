package menu;

// Plain stand-in for AppCompat's menu builder, an internal that only TaggedCallback's merged menu
// branches reach: getRootMenu is the menu at the top, close closes it.
public class MenuModel {

    public boolean closed;

    public MenuModel() {
    }

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean closeAllMenus) {
        closed = true;
    }
}
