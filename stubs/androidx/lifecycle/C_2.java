package androidx.lifecycle;

// Stands in for androidx.lifecycle.Observer under the shrunk build's name; B is onChanged.
public interface C_2 extends Observer<Object> {

    void B(Object value);

    @Override
    default void onChanged(Object value) {
        B(value);
    }
}
