package M4;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

// Plain stand-in for OkHttp's internal connection pool under the shrunk build's name: e holds the
// connections, c is the runner of its clean-up tasks.
public final class m_2 {

    public final L4.c_2 c;
    public final ConcurrentLinkedQueue<l_2> e = new ConcurrentLinkedQueue<>();
    public final long keepAliveNanos;

    public m_2(L4.c_2 taskRunner, int keepAliveDuration, TimeUnit timeUnit) {
        this.c = taskRunner;
        this.keepAliveNanos = timeUnit.toNanos(keepAliveDuration);
    }
}
