package app.completion;

import com.google.android.gms.tasks.TaskCompletionSource;

// Stands in for com.google.android.gms.tasks.TaskCompletionSource under the name the code uses:
// the real source, completed with a result or an error.
public class CompletionSource {

    public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    public void setResult(Object result) {
        source.setResult(result);
    }

    public void setError(Exception error) {
        source.setException(error);
    }
}
