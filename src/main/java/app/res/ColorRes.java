/*
 * Static int fields that name the app's color ids, read as ColorRes.name. Because they are mutable
 * statics, an assignment anywhere changes the id every later reader sees.
 */
package app.res;

/**
 * Twenty-three consecutive ids, 2131099648 through 2131099670, alphabetical. They are not final,
 * so they are not constants.
 */
public abstract class ColorRes {
    public static int accent = 2131099648;
    public static int colorPrimary = 2131099649;
    public static int danger = 2131099650;
    public static int error = 2131099651;
    public static int government_price = 2131099652;
    public static int gray_100 = 2131099653;
    public static int gray_300 = 2131099654;
    public static int gray_400 = 2131099655;
    public static int gray_500 = 2131099656;
    public static int green_500 = 2131099657;
    public static int image_placeholder = 2131099658;
    public static int info = 2131099659;
    public static int primary = 2131099660;
    public static int primary_dark = 2131099661;
    public static int primary_light = 2131099662;
    public static int red_500 = 2131099663;
    public static int success = 2131099664;
    public static int teal_500 = 2131099665;
    public static int text_hint = 2131099666;
    public static int text_primary = 2131099667;
    public static int text_secondary = 2131099668;
    public static int warning = 2131099669;
    /**
     * white holds the highest id. The values are written out by hand, so a color added here does
     * not get a number on its own.
     */
    public static int white = 2131099670;
}
