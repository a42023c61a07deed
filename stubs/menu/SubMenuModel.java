package menu;

// Plain stand-in for AppCompat's sub-menu builder: parentMenu is the menu it opens from, item the
// item that opens it.
public class SubMenuModel extends MenuModel {

    public final MenuModel parentMenu;
    public final Item item;

    public SubMenuModel(MenuModel parentMenu, Item item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }

    /** The opening item; id is its id. */
    public static final class Item {
        public int id;
    }
}
