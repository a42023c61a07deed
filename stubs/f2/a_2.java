package f2;

// Plain stand-in for EmojiCompat's default-configuration factory under the shrunk build's name; f
// finds the system's emoji font provider. None is installed here, so it finds none.
public final class a_2 {

    private a_2() {
    }

    public static Y.f_2 f(Object context) {
        return null;
    }
}
