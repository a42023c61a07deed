package Y;

// Plain stand-in for EmojiCompat's font-request loader under the shrunk build's name: q is the
// context it loads for.
public final class l_2 {

    public final Object q;

    public l_2(Object context) {
        this.q = context;
    }
}
