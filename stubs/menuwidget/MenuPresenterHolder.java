package menuwidget;

// Plain stand-in for the holder of an ActionMenuView's item click listener: target is the toolbar it belongs to under the name the code uses.
public class MenuPresenterHolder {

    public Object target;
}
