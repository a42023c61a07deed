package f5;

// Plain stand-in for EmojiCompat's metadata loader callback under the shrunk build's name; g
// reports a failed load.
public abstract class c_2 {

    public abstract void g(Throwable throwable);
}
