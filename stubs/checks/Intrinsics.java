package checks;

// Stands in for kotlin.jvm.internal.Intrinsics under the name the code uses.
public final class Intrinsics {

    private Intrinsics() {
    }

    public static void checkNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }
}
