package o;

import java.util.concurrent.Executor;

// Plain stand-in for a merged executor class of the shrunk build (an int type). Type 1 runs each
// task at once on the calling thread.
public final class a_2 implements Executor {

    public final int type;

    public a_2(int type) {
        this.type = type;
    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
