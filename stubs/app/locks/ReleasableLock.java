package app.locks;

import java.util.concurrent.Semaphore;

// Plain stand-in for a lock released when the task it guarded ends, which the shrunk build named
// so.
public class ReleasableLock {

    public final Semaphore permit = new Semaphore(1);

    public void release() {
        permit.release();
    }
}
