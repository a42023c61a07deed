package O0;

// Plain stand-in for WorkManager's execution listener under the shrunk build's name; c reports a
// finished piece of work.
public interface b_2 {

    void c(W0.h id, boolean needsReschedule);
}
