package C1;

// Plain stand-in for the transport library's HTTP backend under the shrunk build's name: a is its
// JSON encoder, g the read timeout (milliseconds).
public final class e {

    public final n.W0_2 a;
    public final int g;

    public e(n.W0_2 encoder, int readTimeout) {
        this.a = encoder;
        this.g = readTimeout;
    }
}
