package app.runtime;

// Stands in for kotlin.jvm.internal.Reflection under the name the code gives it.
public final class Reflection {

    private Reflection() {
    }

    public static KClassRef getOrCreateKotlinClass(Class javaClass) {
        return new KClassRef(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass));
    }
}
