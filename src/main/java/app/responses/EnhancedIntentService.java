/*
 * Runs each start request on one worker thread and stops the service once every counted start has
 * been completed. onStartCommand counts the start and queues a DispatchRunnable of kind 0, which
 * calls handleIntent. When that work's task finishes, a TaskDispatcher of kind 0 calls
 * completeIntent, which lowers the count and calls stopSelfResult at zero.
 */
package app.responses;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class EnhancedIntentService extends Service {
    public final ExecutorService executor;
    public int lastStartId;
    public int pendingCount;
    public I3.K_2 binder;
    public final Object lock;

    public EnhancedIntentService() {
        e2.a_2 threadFactory = new e2.a_2("Firebase-Messaging-Intent-Handle");
        // One worker thread with an unbounded queue; because core timeout is allowed, the thread
        // ends after 60 idle seconds. The unconfigurable wrapper stops callers from resizing the
        // pool.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        this.executor = Executors.unconfigurableExecutorService(threadPoolExecutor);
        this.lock = new Object();
        this.pendingCount = 0;
    }

    public final void completeIntent(Intent intent) {
        if (intent != null) {
            I3.J_2.b(intent);
        }
        synchronized (this.lock) {
            // For example, starts 5 and 6 raise the count to 2 with lastStartId 6. The second
            // completion brings it to 0 and calls stopSelfResult(6), which Android ignores if a
            // newer start has arrived.
            int remaining = this.pendingCount - 1;
            this.pendingCount = remaining;
            if (remaining == 0) {
                stopSelfResult(this.lastStartId);
            }
        }
    }

    public abstract void handleIntent(Intent intent);

    @Override
    public final synchronized IBinder onBind(Intent intent) {
        Log.isLoggable("EnhancedIntentService", 3);
        // The binder is created on the first bind and reused; the synchronized method keeps
        // concurrent binds from creating two.
        if (this.binder == null) {
            this.binder = new I3.K_2(new S1.i((Object) this, 3));
        }
        return this.binder;
    }

    @Override
    public final void onDestroy() {
        this.executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this.lock) {
            this.lastStartId = startId;
            this.pendingCount++;
        }
        Intent queuedIntent = (Intent) ((ArrayDeque) I3.z_2.m().d_3).poll();
        // With nothing queued, the start is completed at once and START_NOT_STICKY (2) is
        // returned.
        if (queuedIntent == null) {
            completeIntent(intent);
            return 2;
        }
        y2.i taskSource = new y2.i();
        DispatchRunnable dispatchRunnable = new DispatchRunnable(this, queuedIntent, taskSource, 0);
        this.executor.execute(dispatchRunnable);
        y2.o_2 task = taskSource.a;
        // An already complete task is completed here. Otherwise the listener completes the intent
        // later, and START_REDELIVER_INTENT (3) is returned.
        if (task.i()) {
            completeIntent(intent);
            return 2;
        }
        task.a(new o.a_2(1), new TaskDispatcher(0, this, intent));
        return 3;
    }
}
