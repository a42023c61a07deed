package checks;

import com.google.android.gms.common.internal.Preconditions;

// Stands in for Play services' Preconditions under the name the code writes; notEmpty is
// checkNotEmpty.
public final class Checks {

    private Checks() {
    }

    public static String notEmpty(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
