package menu;

// Plain stand-in for AppCompat's menu model (androidx.appcompat.view.menu.MenuBuilder) under the name the code uses.
public class MenuBuilder {
}
