package J1;

// Plain stand-in for the transport library's upload scheduler under the shrunk build's name: b is
// the event store, c the work scheduler (a schedules a context's upload).
public class k_2 {

    public final K1.i b;
    public final Scheduler c;

    public k_2(K1.i store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }

    /** Schedules the upload of one transport context. */
    public interface Scheduler {

        void a(D1.j_2 transportContext, int attempt, boolean force);
    }
}
