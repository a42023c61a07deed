package checks;

import kotlin.jvm.internal.Intrinsics;

// Stands in for Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the name the code
// uses: checkParameter for a parameter, checkExpression for an expression's value.
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
