package scheduling;

import transport.SyncRequest;

// Plain stand-in for Firebase transport's uploader (a library's internals reached only by a
// merged dispatch branch): dispatcher is its work scheduler, schedule runs an upload attempt later.
public class CartSyncService {

    public Dispatcher dispatcher;

    public interface Dispatcher {

        void schedule(SyncRequest request, int attemptNumber, boolean force);
    }
}
