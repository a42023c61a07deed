package u;

import java.util.concurrent.Executor;

// Plain stand-in for the future of androidx.concurrent's callback adapter under the shrunk build's
// name; a adds a listener.
public interface h {

    void a(Runnable listener, Executor executor);
}
