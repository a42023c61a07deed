package g;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.b0_2;

import d.h;

// Stands in for androidx.appcompat.app.AppCompatActivity under the shrunk build's name: the app's
// activities extend it. Its view-model store is the short-named one kept inside the real store
// (see b0_2); t is registerForActivityResult.
public class i extends AppCompatActivity implements d0.u_2 {

    public i() {
    }

    @Override
    public b0_2 getViewModelStore() {
        return b0_2.in(super.getViewModelStore());
    }

    public final h t(ActivityResultContract contract, ActivityResultCallback callback) {
        return new h(registerForActivityResult(contract, callback));
    }
}
