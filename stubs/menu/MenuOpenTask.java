package menu;

// Plain stand-in for AppCompat's delayed submenu opening under the name the code uses: it holds
// what the hovered item would open.
public final class MenuOpenTask implements Runnable {

    public final Object owner;
    public final MenuEntry next;
    public final MenuItemParams item;
    public final MenuBuilder menu;
    public final int type;

    public MenuOpenTask(Object owner, MenuEntry next, MenuItemParams item, MenuBuilder menu, int type) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.type = type;
    }

    @Override
    public void run() {
    }
}
