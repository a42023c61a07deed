package app.scheduling;

// Plain stand-in for the transport library's uploader under the name the code uses (J1.k_2 is the
// same class under the shrunk build's name): guard runs its critical sections.
public class WorkScheduler extends J1.k_2 {

    public final Object guard;

    public WorkScheduler(K1.i store, J1.k_2.Scheduler scheduler, Object guard) {
        super(store, scheduler);
        this.guard = guard;
    }
}
