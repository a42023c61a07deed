package fragment;

import java.util.ArrayDeque;
import java.util.HashMap;

// Plain stand-in for the fragment library's FragmentManager internals under the name the code
// uses: launchedRequests are the activities started for a result, fragmentStore finds a fragment
// by its internal id.
public class FragmentManager {

    public final ArrayDeque launchedRequests = new ArrayDeque();
    public final FragmentStore fragmentStore = new FragmentStore();

    /** The manager's fragments by internal id. */
    public static final class FragmentStore {

        public final HashMap<String, BaseFragment> byWho = new HashMap<>();

        public BaseFragment findFragmentByWho(String who) {
            return byWho.get(who);
        }
    }
}
