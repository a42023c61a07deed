package s4;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

// Stands in for kotlin.reflect.KClass under the shrunk build's name: it wraps the real Kotlin
// class; b is getQualifiedName.
public final class d_2 {

    public final KClass kotlinClass;

    public d_2(KClass kotlinClass) {
        this.kotlinClass = kotlinClass;
    }

    public final String b() {
        return kotlinClass.getQualifiedName();
    }

    public final Class a() {
        return JvmClassMappingKt.getJavaClass(kotlinClass);
    }
}
