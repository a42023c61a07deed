package common;

// Plain stand-in for a library's pair that only a merged dispatch branch (TaggedCallback's
// createResourcePair) reaches.
public class ValuePair {

    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
