package d0;

import androidx.fragment.app.FragmentActivity;

// Stands in for androidx.fragment.app.FragmentActivity under the shrunk build's name; the app's
// activities (g.i) are it. See b.n_2.
public interface u_2 extends b.n_2 {

    default FragmentActivity fragmentActivity() {
        return (FragmentActivity) this;
    }
}
