package androidx.appcompat.widget;

import androidx.core.view.ViewPropertyAnimatorCompat;

// Reaches the real action bar views' protected visibility animation, for the merged callback
// (app.wallet.WalletTransactionsCallback) that holds their own visibility animation listener.
public final class ActionBarViewAccess {

    private ActionBarViewAccess() {
    }

    public static void clearVisibilityAnim(AbsActionBarView view) {
        view.mVisibilityAnim = null;
    }

    /** Sets the view's visibility without cancelling a running visibility animation. */
    public static void setVisibilityKeepingAnim(AbsActionBarView view, int visibility) {
        ViewPropertyAnimatorCompat running = view.mVisibilityAnim;
        view.mVisibilityAnim = null;
        view.setVisibility(visibility);
        view.mVisibilityAnim = running;
    }
}
