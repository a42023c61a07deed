package e2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

// Stands in for Play services' named thread factory under the shrunk build's name: threads carry
// the given name.
public final class a_2 implements ThreadFactory {

    public final String name;
    private final ThreadFactory base = Executors.defaultThreadFactory();

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = base.newThread(runnable);
        thread.setName(name);
        return thread;
    }
}
