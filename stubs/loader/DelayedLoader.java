package loader;

// Plain stand-in for a Glide loader that waits the given time (milliseconds) under the name the
// code uses.
public final class DelayedLoader {

    public final long delayMillis;

    public DelayedLoader(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
