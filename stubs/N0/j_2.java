package N0;

import java.util.concurrent.Executor;

// Stands in for WorkManager's direct executor under the shrunk build's name: it runs each task at
// once on the calling thread.
public enum j_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
