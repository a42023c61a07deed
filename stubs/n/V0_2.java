package n;

// Plain stand-in for a merged holder class of the shrunk build: q is the value it holds.
public final class V0_2 {

    public final Object q;

    public V0_2(Object value) {
        this.q = value;
    }
}
