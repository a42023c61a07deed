package app.runtime;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

// Stands in for kotlin.reflect.KClass under the name the code gives it: it wraps the real Kotlin
// class; getQualifiedName is its qualified name.
public final class KClassRef {

    public final KClass kotlinClass;

    public KClassRef(KClass kotlinClass) {
        this.kotlinClass = kotlinClass;
    }

    public final String getQualifiedName() {
        return kotlinClass.getQualifiedName();
    }

    public final Class getJavaClass() {
        return JvmClassMappingKt.getJavaClass(kotlinClass);
    }
}
