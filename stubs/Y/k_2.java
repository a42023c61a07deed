package Y;

import java.util.concurrent.ThreadPoolExecutor;

// Plain stand-in for EmojiCompat's loader callback wrapper under the shrunk build's name: the
// callback and the executor to shut down when loading ends.
public final class k_2 {

    public final f5.c_2 callback;
    public final ThreadPoolExecutor executor;

    public k_2(f5.c_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
