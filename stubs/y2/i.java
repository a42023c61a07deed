package y2;

// Stands in for com.google.android.gms.tasks.TaskCompletionSource under the shrunk build's name: a
// is its task, b sets the result, d sets it unless the task is already complete.
public final class i {

    public final o_2 a = new o_2();

    public void b(Object result) {
        a.o(result);
    }

    public boolean d(Object result) {
        return a.source.trySetResult(result);
    }
}
