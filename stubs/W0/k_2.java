package W0;

// Plain stand-in for the transport context builder under the shrunk build's name: B sets the
// backend name, s is the priority, r the extras, f builds.
public final class k_2 {

    public String backendName;
    public A1.d_2 s;
    public byte[] r;

    public k_2 B(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = name;
        return this;
    }

    public D1.j_2 f() {
        return new D1.j_2(backendName, r, s);
    }
}
