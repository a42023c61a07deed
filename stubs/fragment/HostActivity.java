package fragment;

import androidx.lifecycle.Y_2;

import b.n_2;

import extras.ViewModelExtras;

// Stands in for androidx.fragment.app.FragmentActivity under the name the code gives it (d0.u_2,
// the same class under its shrunk name, extends this): getDefaultFactory and getDefaultExtras are
// getDefaultViewModelProviderFactory and getDefaultViewModelCreationExtras.
public class HostActivity extends n_2 {

    public HostActivity() {
    }

    public final Y_2 getDefaultFactory() {
        return getDefaultViewModelProviderFactory();
    }

    public final ViewModelExtras getDefaultExtras() {
        return getDefaultViewModelCreationExtras();
    }
}
