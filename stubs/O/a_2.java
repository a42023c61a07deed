package O;

// Plain stand-in for the splash-screen library's attribute ids under the shrunk build's name. The
// library is not on the class path and the app's theme defines none of them, so each is 0, which
// a theme never resolves.
public final class a_2 {

    public static final int windowSplashScreenBackground = 0;
    public static final int windowSplashScreenAnimatedIcon = 0;
    public static final int splashScreenIconSize = 0;
    public static final int postSplashScreenTheme = 0;

    private a_2() {
    }
}
