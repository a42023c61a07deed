package app.navigation;

// Plain stand-in for a holder of service flags, which the shrunk build named so.
public final class ServiceConstants {

    public static final int FLAGS = 0;

    private ServiceConstants() {
    }
}
