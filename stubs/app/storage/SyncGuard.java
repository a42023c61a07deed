package app.storage;

// Plain stand-in for the transport library's synchronization guard under the name the code uses:
// it runs a critical section and returns its result.
public class SyncGuard {

    public Object runCriticalSection(L1.b_2 section) {
        return section.execute();
    }
}
