package F1;

// Plain stand-in for the transport library's instance factory under the shrunk build's name: p
// is the instance it provides.
public final class c_2 implements b_2 {

    public final Object p;

    public c_2(Object instance) {
        this.p = instance;
    }

    @Override
    public Object get() {
        return p;
    }
}
