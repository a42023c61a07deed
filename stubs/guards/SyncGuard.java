package guards;

// Plain stand-in for the transport library's synchronization guard under the name the code uses.
public interface SyncGuard {
}
