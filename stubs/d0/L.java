package d0;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;

// Stands in for androidx.fragment.app.FragmentManager under the shrunk build's name: it hands on
// to the real manager it wraps; B is findFragmentById, C findFragmentByTag, X setFragmentResult,
// Y setFragmentResultListener, y executePendingTransactions, O popBackStackImmediate. h.a (whether
// its back-stack callback is on) is a plain copy, taken as y runs; g is the host's back dispatcher.
public final class L {

    public final FragmentManager manager;
    public final b.n_2.BackDispatcher g;
    public final Flag h = new Flag();

    public L(FragmentManager manager, b.n_2.BackDispatcher dispatcher) {
        this.manager = manager;
        this.g = dispatcher;
    }

    public final void y(boolean force) {
        manager.executePendingTransactions();
        h.a = manager.getBackStackEntryCount() > 0;
    }

    public final boolean O() {
        return manager.popBackStackImmediate();
    }

    public final void Y(String requestKey, LifecycleOwner owner, FragmentResultListener listener) {
        manager.setFragmentResultListener(requestKey, owner, listener);
    }

    /** Whether the manager's back-stack callback is on, as a. */
    public static final class Flag {
        public boolean a;
    }

    public final <T extends Fragment> T B(int id) {
        return (T) manager.findFragmentById(id);
    }

    public final <T extends Fragment> T C(String tag) {
        return (T) manager.findFragmentByTag(tag);
    }

    public final void X(Bundle result, String requestKey) {
        manager.setFragmentResult(requestKey, result);
    }
}
