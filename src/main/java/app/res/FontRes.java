/*
 * Five public static non-final int fields, consecutive from 2131230720 to 2131230724, read by name
 * without an instance.
 */
package app.res;

public abstract class FontRes {
    public static int vazir = 2131230720;
    public static int vazirmatn_fd_nl_bold = 2131230721;
    public static int vazirmatn_fd_nl_medium = 2131230722;
    public static int vazirmatn_fd_nl_regular = 2131230723;
    public static int vazirmatn_fd_nl_semibold = 2131230724;
}
