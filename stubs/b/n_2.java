package b;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import j0.c_2;

// Stands in for androidx.activity.ComponentActivity under the shrunk build's name. The app's
// activities extend the real AppCompatActivity (through g.i), so this is the view of them that
// the code takes: m is getViewModelStore, i getDefaultViewModelProviderFactory, j
// getDefaultViewModelCreationExtras.
public interface n_2 {

    default ComponentActivity activity() {
        return (ComponentActivity) this;
    }

    default b0_2 m() {
        return b0_2.in(activity().getViewModelStore());
    }

    default Y_2 i() {
        return Y_2.of(activity().getDefaultViewModelProviderFactory());
    }

    default c_2 j() {
        return c_2.of(activity().getDefaultViewModelCreationExtras());
    }
}
