package b;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

// Plain stand-in for androidx.activity.result.ActivityResultRegistry's internals under the shrunk
// build's name, reached only by DeferredWorkRunnable's result-delivery branches: a maps request
// codes to keys, e keys to their callbacks, f and g hold results that arrived with no callback,
// d_3 the keys launched and waiting; a(requestCode, resultCode, data) dispatches a result.
public class l_2 {

    public final HashMap a = new HashMap();
    public final HashMap e = new HashMap();
    public final HashMap f = new HashMap();
    public final HashMap g = new HashMap();
    public final ArrayList d_3 = new ArrayList();

    public l_2() {
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
