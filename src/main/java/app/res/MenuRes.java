/*
 * Eight public static non-final int fields of an abstract class, consecutive from 2131623936 to
 * 2131623943 and read by name without an instance.
 */
package app.res;

public abstract class MenuRes {
    public static int bottom_nav_menu = 2131623936;
    public static int menu_notifications = 2131623937;
    public static int menu_service_request_detail = 2131623938;
    public static int menu_store = 2131623939;
    public static int menu_store_products = 2131623940;
    public static int re_bottom_nav_agent = 2131623941;
    public static int re_bottom_nav_user = 2131623942;
    public static int real_estate_bottom_nav = 2131623943;
}
