package d0;

import b.n_2;

// Stands in for androidx.fragment.app.FragmentActivity under the shrunk build's name (see b.n_2 and
// fragment.HostActivity, the same class under the name the code gives it);
// u is getSupportFragmentManager.
public class u_2 extends fragment.HostActivity {

    public u_2() {
    }

    public final L u() {
        return new L(getSupportFragmentManager(), n());
    }
}
