package app.reflect;

import kotlin.jvm.internal.Reflection;

// Stands in for kotlin.jvm.internal.Reflection under the name the code gives it; getOrCreate is
// getOrCreateKotlinClass.
public final class ClassRefs {

    private ClassRefs() {
    }

    public static KotlinClassRef getOrCreate(Class javaClass) {
        return new KotlinClassRef(Reflection.getOrCreateKotlinClass(javaClass));
    }
}
