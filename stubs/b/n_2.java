package b;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import extras.ViewModelExtras;

import j0.c_2;

// Stands in for androidx.activity.ComponentActivity under the shrunk build's name. The app's
// activities are all AppCompatActivity ones (g.i, through d0.u_2), so this extends the real
// AppCompatActivity: m is getViewModelStore, i getDefaultViewModelProviderFactory, j
// getDefaultViewModelCreationExtras, n getOnBackPressedDispatcher. Its view-model store is the short-named one kept inside the
// real store (see b0_2), and its factory and extras are the short-named wrappers.
public class n_2 extends AppCompatActivity {

    public n_2() {
    }

    @Override
    public b0_2 getViewModelStore() {
        return b0_2.in(super.getViewModelStore());
    }

    @Override
    public Y_2 getDefaultViewModelProviderFactory() {
        return Y_2.of(super.getDefaultViewModelProviderFactory());
    }

    @Override
    public ViewModelExtras getDefaultViewModelCreationExtras() {
        return ViewModelExtras.of(super.getDefaultViewModelCreationExtras());
    }

    public final b0_2 m() {
        return getViewModelStore();
    }

    public final Y_2 i() {
        return getDefaultViewModelProviderFactory();
    }

    public final c_2 j() {
        return getDefaultViewModelCreationExtras();
    }

    public final BackDispatcher n() {
        return new BackDispatcher(getOnBackPressedDispatcher());
    }

    /** androidx.activity.OnBackPressedDispatcher: a is addCallback, c onBackPressed. */
    public static final class BackDispatcher {
        public final OnBackPressedDispatcher dispatcher;

        public BackDispatcher(OnBackPressedDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public final void a(LifecycleOwner owner, OnBackPressedCallback callback) {
            dispatcher.addCallback(owner, callback);
        }

        public final void c() {
            dispatcher.onBackPressed();
        }
    }
}
