package Y;

import java.util.concurrent.Executor;

// Plain stand-in for EmojiCompat's font-request metadata loader under the shrunk build's name: s
// is its lock, u the executor it loads on.
public abstract class q_2 implements h {

    public final Object s = new Object();
    public Executor u;
}
