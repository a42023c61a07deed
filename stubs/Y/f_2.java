package Y;

// Plain stand-in for EmojiCompat's default configuration under the shrunk build's name: b is its
// metadata loader.
public final class f_2 {

    public final Object b;

    public f_2(Object loader) {
        this.b = loader;
    }
}
