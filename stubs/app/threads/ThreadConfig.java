package app.threads;

import android.os.StrictMode;

// Plain stand-in for a thread factory's settings, which the shrunk build named so: the priority
// and StrictMode policy a worker thread runs with.
public class ThreadConfig {

    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
