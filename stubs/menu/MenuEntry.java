package menu;

// Plain stand-in for one cascading submenu entry of AppCompat's popup: menu is its menu under the name the code uses.
public class MenuEntry {

    public MenuBuilder menu;
}
