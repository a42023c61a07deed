package r4;

import kotlin.jvm.functions.Function2;

// Stands in for kotlin.jvm.functions.Function2 under the shrunk build's name; b is invoke.
public interface p_2 extends Function2<Object, Object, Object> {

    Object b(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return b(first, second);
    }
}
