package r4;

// Stands in for kotlin.jvm.functions.Function0 under the shrunk build's name; a is invoke.
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {

    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
