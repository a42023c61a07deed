package d;

import android.view.View;
import android.view.ViewGroup;

// Plain stand-in for the fragment library's operation state under the shrunk build's name; a
// applies a final state to a view (1 removed, 2 visible, 3 gone, 4 invisible); j is the shrunk
// build's string-builder outline (text, number, text).
public final class d_2 {

    private d_2() {
    }

    public static void a(View view, int state) {
        switch (state) {
            case 1:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setVisibility(View.GONE);
                break;
            default:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public static StringBuilder j(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
