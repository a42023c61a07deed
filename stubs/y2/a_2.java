package y2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

// Stands in for com.google.android.gms.tasks.Continuation under the shrunk build's name; d is
// then, taking the task as y2.o_2.
public interface a_2 extends Continuation<Object, Object> {

    Object d(o_2 task) throws Exception;

    @Override
    default Object then(Task<Object> task) throws Exception {
        return d(task instanceof o_2 ? (o_2) task : new o_2(task));
    }
}
