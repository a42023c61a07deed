package d0;

import java.util.HashSet;
import java.util.Set;

// Plain stand-in for a fragment's special-effects operation (a library's internals reached only
// by merged dispatch branches): e_2 the signals still pending, a the final state, c the fragment,
// b complete.
public class Z_2 {

    public final Set e_2 = new HashSet();
    public int a;
    public r_2 c;

    public void b() {
    }
}
