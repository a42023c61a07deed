package R;

import java.util.WeakHashMap;

// Stands in for ViewCompat's internal holder under the shrunk build's name: a is its static map,
// which the code reads only to load the class.
public final class P_2 {

    public static final WeakHashMap a = new WeakHashMap();

    private P_2() {
    }
}
