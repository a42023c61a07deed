package collect;

import java.util.Set;

import kotlin.collections.CollectionsKt;

// Stands in for Kotlin's collection helpers under the name the code writes; toSet is
// CollectionsKt.toSet.
public final class Sets {

    private Sets() {
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
