/*
 * Tracks Retrofit calls started through enqueueCall so that any still pending can be cancelled
 * when the activity is destroyed. Each call is added to a shared concurrent queue and then
 * enqueued with its callback wrapped in ResponseCallbackWrapper. onDestroy cancels what is still
 * live and empties the queue before calling the superclass.
 */
package app.listeners;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.network.ResponseCallbackWrapper;
import retrofit2.Call;
import retrofit2.Callback;

public abstract class CancellableCallActivity extends g.i {
    /**
     * The iterator of a concurrent queue does not throw if a call is added while onDestroy is
     * walking it.
     */
    public final ConcurrentLinkedQueue<Call<?>> pendingCalls = new ConcurrentLinkedQueue<>();

    // Cancels every call still in flight before the activity is torn down
    @Override
    public void onDestroy() {
        Iterator<Call<?>> it = pendingCalls.iterator();
        while (it.hasNext()) {
            Call<?> next = it.next();
            if (!next.isCanceled()) {
                next.cancel();
            }
        }
        pendingCalls.clear();
        super.onDestroy();
    }

    public final <T> void enqueueCall(Call<T> call, Callback<T> callback) {
        pendingCalls.add(call);
        call.enqueue(new ResponseCallbackWrapper(3, this, callback));
    }
}
