package Y;

// Plain stand-in for EmojiCompat's metadata loader under the shrunk build's name; c starts
// loading.
public interface h {

    void c(k_2 callback);
}
