package tasks;

// Plain stand-in for Play services' OnCompleteListener, implemented only by TaggedCallback's merged
// branches.
public interface TaskCompleteListener {

    void onComplete(PendingTask task);
}
