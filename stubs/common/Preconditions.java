package common;

// Stands in for com.google.android.gms.common.internal.Preconditions under the name the code uses.
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        return com.google.android.gms.common.internal.Preconditions.checkNotNull(reference);
    }
}
