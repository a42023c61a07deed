package tasks;

// Plain stand-in for Play services' Task, reached only by a merged dispatch branch.
public class PendingTask {

    public PendingTask() {
    }
}
