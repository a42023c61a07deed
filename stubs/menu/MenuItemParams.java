package menu;

// Plain stand-in for AppCompat's menu item (MenuItemImpl) under the name the code uses.
public class MenuItemParams {
}
