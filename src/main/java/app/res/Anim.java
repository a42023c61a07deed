package app.res;

/**
 * Seven consecutive ids, 2130837504 through 2130837510, alphabetical. They are not final, so they
 * are not constants.
 */
public abstract class Anim {
    public static int fade_in = 2130837504;
    public static int fade_out = 2130837505;
    public static int skeleton_pulse = 2130837506;
    public static int slide_in_left = 2130837507;
    public static int slide_in_right = 2130837508;
    public static int slide_out_left = 2130837509;
    public static int slide_out_right = 2130837510;
}
