package I3;

// Plain stand-in for a Firebase messaging task holder under the shrunk build's name: b is the
// completion source its listener completes.
public final class L {

    public final y2.i b;

    public L(y2.i completion) {
        this.b = completion;
    }
}
