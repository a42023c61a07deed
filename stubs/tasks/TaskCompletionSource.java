package tasks;

// Stands in for com.google.android.gms.tasks.TaskCompletionSource under the name the code uses:
// the real source.
public class TaskCompletionSource {

    public final com.google.android.gms.tasks.TaskCompletionSource<Object> source = new com.google.android.gms.tasks.TaskCompletionSource<>();
}
