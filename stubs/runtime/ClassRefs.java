package runtime;

import kotlin.jvm.internal.Reflection;

// Stands in for kotlin.jvm.internal.Reflection under the name the code gives it; of is
// getOrCreateKotlinClass.
public final class ClassRefs {

    private ClassRefs() {
    }

    public static ClassRef of(Class javaClass) {
        return new ClassRef(Reflection.getOrCreateKotlinClass(javaClass));
    }
}
