package s4;

// Stands in for kotlin.jvm.internal.Lambda under the shrunk build's name.
public abstract class h extends kotlin.jvm.internal.Lambda<Object> {

    public h(int arity) {
        super(arity);
    }
}
