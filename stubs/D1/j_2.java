package D1;

// Plain stand-in for the transport library's transport context under the shrunk build's name: a
// is the backend name, b the extras, c the priority; a() makes a builder (W0.k_2).
public final class j_2 {

    public final String a;
    public final byte[] b;
    public final A1.d_2 c;

    public j_2(String backendName, byte[] extras, A1.d_2 priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }

    public static W0.k_2 a() {
        return new W0.k_2();
    }
}
