package s4;

import kotlin.jvm.internal.Reflection;

// Stands in for kotlin.jvm.internal.Reflection under the shrunk build's name; a is
// getOrCreateKotlinClass.
public final class k_2 {

    private k_2() {
    }

    public static d_2 a(Class javaClass) {
        return new d_2(Reflection.getOrCreateKotlinClass(javaClass));
    }
}
