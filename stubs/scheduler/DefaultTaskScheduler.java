package scheduler;

import java.util.concurrent.Executor;

import backends.BackendSource;
import eventstore.EventStorage;
import guards.SyncGuard;
import scheduling.TaskScheduler;

// Plain stand-in for the transport library's default scheduler under the name the code uses: it
// holds what it schedules with.
public final class DefaultTaskScheduler {

    public final Executor executor;
    public final BackendSource backends;
    public final TaskScheduler workScheduler;
    public final EventStorage eventStore;
    public final SyncGuard guard;

    public DefaultTaskScheduler(Executor executor, BackendSource backends, TaskScheduler workScheduler, EventStorage eventStore, SyncGuard guard) {
        this.executor = executor;
        this.backends = backends;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
