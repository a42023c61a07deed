package f4;

import java.util.Set;

import kotlin.collections.SetsKt;

// Stands in for Kotlin's empty set under the shrunk build's name; p is its instance.
public final class t_2 {

    public static final Set p = SetsKt.emptySet();

    private t_2() {
    }
}
