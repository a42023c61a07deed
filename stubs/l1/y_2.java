package l1;

// Plain stand-in for a merged class of the shrunk build holding an int p (for the library-version
// components, which value to extract).
public final class y_2 {

    public final int p;

    public y_2(int value) {
        this.p = value;
    }
}
