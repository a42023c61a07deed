package I3;

import java.util.ArrayDeque;

// Plain stand-in for Firebase messaging's service starter under the shrunk build's name: m is
// getInstance, d_3 the queue of messaging intents waiting for the service.
public final class z_2 {

    private static final z_2 INSTANCE = new z_2();

    public final ArrayDeque d_3 = new ArrayDeque();

    public static z_2 m() {
        return INSTANCE;
    }
}
