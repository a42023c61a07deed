package menuwidget;

// Plain stand-in for AppCompat's menu item hover listener under the name the code uses.
public interface ServiceCardViewHolder {

    void onMenuItemHoverEnter(menu.MenuBuilder menu, menu.MenuItemParams item);

    void onMenuItemHoverExit(menu.MenuBuilder menu, menu.MenuItemParams item);
}
