package g;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import extras.ViewModelExtras;

import d.h;

// Stands in for androidx.appcompat.app.AppCompatActivity under the shrunk build's name: the app's
// activities extend it. Its view-model store is the short-named one kept inside the real store
// (see b0_2), and its factory and extras are the short-named wrappers; t is
// registerForActivityResult.
public class i extends AppCompatActivity implements d0.u_2 {

    public i() {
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

    public final h t(ActivityResultContract contract, ActivityResultCallback callback) {
        return new h(registerForActivityResult(contract, callback));
    }
}
