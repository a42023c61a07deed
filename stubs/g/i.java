package g;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import d.h;

// Stands in for androidx.appcompat.app.AppCompatActivity under the shrunk build's name: the app's
// activities extend it (see b.n_2 and d0.u_2 for what they take from it); t is
// registerForActivityResult, x getSupportActionBar, y setSupportActionBar.
public class i extends d0.u_2 {

    public i() {
    }

    public final h t(ActivityResultContract contract, ActivityResultCallback callback) {
        return new h(registerForActivityResult(contract, callback));
    }

    public final Bar x() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new Bar(bar);
    }

    public final void y(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** androidx.appcompat.app.ActionBar: q is setDisplayHomeAsUpEnabled, u and v setTitle. */
    public static final class Bar {
        public final ActionBar bar;

        public Bar(ActionBar bar) {
            this.bar = bar;
        }

        public final void q(boolean showHomeAsUp) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        public final void u(int titleId) {
            bar.setTitle(titleId);
        }

        public final void v(CharSequence title) {
            bar.setTitle(title);
        }
    }
}
