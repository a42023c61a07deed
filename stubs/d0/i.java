package d0;

import android.view.ViewGroup;

// Plain stand-in for the fragment library's special effects controller under the shrunk build's
// name: a is its container.
public class i {

    public final ViewGroup a;

    public i(ViewGroup container) {
        this.a = container;
    }
}
