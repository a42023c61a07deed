package b;

import androidx.activity.OnBackPressedCallback;

// Stands in for androidx.activity.OnBackPressedCallback under the shrunk build's name; a is
// handleOnBackPressed, b setEnabled.
public abstract class q_2 extends OnBackPressedCallback {

    public q_2(boolean enabled) {
        super(enabled);
    }

    public abstract void a();

    @Override
    public final void handleOnBackPressed() {
        a();
    }

    public final void b(boolean enabled) {
        setEnabled(enabled);
    }
}
