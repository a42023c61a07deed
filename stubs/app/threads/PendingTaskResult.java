package app.threads;

import app.futures.CompletableResult;

// Plain stand-in for the pending result of a task run on a thread, which the shrunk build named
// so: it keeps the value or error it was completed with.
public class PendingTaskResult extends CompletableResult {

    public Object value;
    public Throwable error;
    public boolean done;

    @Override
    public synchronized boolean setValue(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }

    @Override
    public synchronized boolean setError(Throwable error) {
        if (done) {
            return false;
        }
        this.error = error;
        done = true;
        return true;
    }
}
