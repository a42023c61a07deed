package viewcompat;

// Plain stand-in for androidx.core's WindowInsetsCompat under the name the code uses: real is the
// real insets it stands for (may be null), impl its implementation, whose consume gives the insets
// with nothing left to apply.
public final class WindowInsetsCompat {

    public final androidx.core.view.WindowInsetsCompat real;
    public final Impl impl = new Impl();

    public WindowInsetsCompat(androidx.core.view.WindowInsetsCompat real) {
        this.real = real;
    }

    /** The insets' implementation. */
    public static final class Impl {

        public WindowInsetsCompat consume() {
            return new WindowInsetsCompat(androidx.core.view.WindowInsetsCompat.CONSUMED);
        }
    }
}
