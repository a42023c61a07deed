package M3;

import android.view.View;

// Plain stand-in for a fragment operation's view state (a library's internals reached only by a
// merged dispatch class): a gives the state of a view as the shrunk build's unboxed enum,
// ordinal + 1 (2 visible, 3 gone, 4 invisible; a visible view at alpha 0 counts as invisible).
public final class a_2 {

    private a_2() {
    }

    public static int a(View view) {
        if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        switch (view.getVisibility()) {
            case View.VISIBLE:
                return 2;
            case View.GONE:
                return 3;
            default:
                return 4;
        }
    }
}
