package N0;

// Plain stand-in for WorkManager's logger under the shrunk build's name; c is get.
public final class s_2 {

    private static final s_2 INSTANCE = new s_2();

    public static s_2 c() {
        return INSTANCE;
    }
}
