package y2;

// Stands in for com.google.android.gms.tasks.RuntimeExecutionException under the shrunk build's
// name: a task's failure, rethrown unchecked.
public final class g_2 extends RuntimeException {

    public g_2(Throwable cause) {
        super(cause);
    }
}
