package viewcompat;

// Plain stand-in for androidx.core's ContentInfoCompat under the name the code uses: it holds its
// compat implementation.
public final class ContentInfoCompat {

    public final Object compat;

    public ContentInfoCompat(Object compat) {
        this.compat = compat;
    }
}
