package g;

import android.content.Context;

// Plain stand-in for AppCompat's delegate implementation (a library's internals reached only by
// merged dispatch branches): z is its context.
public class z_2 extends n_2 {

    public Context z;
}
