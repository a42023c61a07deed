package I3;

import android.os.Binder;

// Plain stand-in for Firebase messaging's in-app service binder under the shrunk build's name: a
// Binder holding the intent handler it serves.
public final class K_2 extends Binder {

    public final Object handler;

    public K_2(Object handler) {
        this.handler = handler;
    }
}
