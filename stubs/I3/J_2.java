package I3;

import android.content.Intent;

// Plain stand-in for Firebase messaging's wake lock holder under the shrunk build's name; b
// completes a wakeful intent (no wake lock is taken here, so there is none to release).
public final class J_2 {

    private J_2() {
    }

    public static void b(Intent intent) {
    }
}
