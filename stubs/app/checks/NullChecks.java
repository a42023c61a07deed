package app.checks;

import kotlin.jvm.internal.Intrinsics;

// Stands in for Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the name the code
// uses.
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
