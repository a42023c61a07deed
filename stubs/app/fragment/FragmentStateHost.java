package app.fragment;

import android.os.Bundle;

// Plain stand-in for a child fragment manager under the name the code uses: stateStore restores
// saved state.
public class FragmentStateHost {

    public final StateStore stateStore = new StateStore();

    /** Keeps the restored state. */
    public static class StateStore {

        public Bundle restored;

        public void restore(Bundle state) {
            restored = state;
        }
    }
}
