package O0;

import java.util.ArrayList;
import java.util.HashMap;

// Plain stand-in for WorkManager's processor under the shrunk build's name: k is its lock, j its
// execution listeners; c gets and b removes the running work for an id, g starts work.
public final class e {

    public final Object k = new Object();
    public final ArrayList j = new ArrayList();
    public final HashMap<String, Object> running = new HashMap<>();

    public Object c(String id) {
        return running.get(id);
    }

    public Object b(String id) {
        return running.remove(id);
    }

    public void g(j_2 work, W0.b_2 token) {
    }
}
