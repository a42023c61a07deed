package y2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Stands in for com.google.android.gms.tasks.OnCompleteListener under the shrunk build's name; i
// is onComplete, taking the task as y2.o_2.
public interface c_2 extends OnCompleteListener<Object> {

    void i(o_2 task);

    @Override
    default void onComplete(Task<Object> task) {
        i(task instanceof o_2 ? (o_2) task : new o_2(task));
    }
}
