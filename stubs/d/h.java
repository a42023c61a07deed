package d;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

// Stands in for androidx.activity.result.ActivityResultLauncher under the shrunk build's name: it
// hands on to the real launcher it wraps; B is launch.
public class h extends ActivityResultLauncher<Object> {

    public final ActivityResultLauncher<Object> launcher;

    public h(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public final void B(Object input) {
        launcher.launch(input);
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        launcher.launch(input, options);
    }

    @Override
    public void unregister() {
        launcher.unregister();
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return launcher.getContract();
    }
}
