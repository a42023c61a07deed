package R;

import android.app.Activity;

// Stands in for the shrunk build's outline of Activity.overrideActivityTransition (API 34) under
// the name the code writes.
public final class TransitionCompat {

    private TransitionCompat() {
    }

    public static void overrideOpenTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim);
    }

    public static void overrideCloseTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim);
    }
}
