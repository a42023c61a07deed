/*
 * Every Task method hands on to the held task; only the lettered fields are kept apart, filled in
 * by a listener.
 */
package y2;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

// Stands in for the Play services Task implementation under the shrunk build's name: a Task
// handing on to a real one, either its own (completed through o, setResult) or one it wraps; i is
// isComplete, a addOnCompleteListener. The fields are plain copies of its state, kept as it
// completes: a the lock, c complete, d canceled, e result, f exception.
public class o_2 extends Task<Object> {

    public final TaskCompletionSource<Object> source;
    public final Task<Object> task;
    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public Object e;
    public Exception f;

    public o_2() {
        this.source = new TaskCompletionSource<>();
        this.task = source.getTask();
        copyStateWhenComplete();
    }

    public o_2(Task<Object> task) {
        this.source = null;
        this.task = task;
        copyStateWhenComplete();
    }

    private void copyStateWhenComplete() {
        // The listener runs on the completing thread after the real task is marked complete, so
        // i() or isComplete() can be true a moment before c and the other fields are set.
        task.addOnCompleteListener(Runnable::run, done -> {
            synchronized (a) {
                d = done.isCanceled();
                f = done.getException();
                e = done.isSuccessful() ? done.getResult() : null;
                c = true;
            }
        });
    }

    /**
     * Only the no-argument constructor gives a source; on a wrapped task source is null here, so
     * this cannot set a result.
     */
    public final void o(Object result) {
        source.setResult(result);
    }

    public final boolean i() {
        return task.isComplete();
    }

    public final Task<Object> a(Executor executor, OnCompleteListener<Object> listener) {
        return task.addOnCompleteListener(executor, listener);
    }

    @Override
    public Task<Object> addOnCompleteListener(OnCompleteListener<Object> listener) {
        return task.addOnCompleteListener(listener);
    }

    @Override
    public Task<Object> addOnCompleteListener(Executor executor, OnCompleteListener<Object> listener) {
        return task.addOnCompleteListener(executor, listener);
    }

    @Override
    public Task<Object> addOnFailureListener(OnFailureListener listener) {
        return task.addOnFailureListener(listener);
    }

    @Override
    public Task<Object> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return task.addOnFailureListener(activity, listener);
    }

    @Override
    public Task<Object> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return task.addOnFailureListener(executor, listener);
    }

    @Override
    public Task<Object> addOnSuccessListener(OnSuccessListener<? super Object> listener) {
        return task.addOnSuccessListener(listener);
    }

    @Override
    public Task<Object> addOnSuccessListener(Activity activity, OnSuccessListener<? super Object> listener) {
        return task.addOnSuccessListener(activity, listener);
    }

    @Override
    public Task<Object> addOnSuccessListener(Executor executor, OnSuccessListener<? super Object> listener) {
        return task.addOnSuccessListener(executor, listener);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public Object getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> Object getResult(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
