package scheduling;

// Plain stand-in for the transport library's work scheduler under the name the code uses.
public interface TaskScheduler {
}
