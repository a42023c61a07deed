/*
 * Runs one of two deferred actions on an InsurancePlateFragment, chosen by the mode given at
 * construction: mode 0 sets draftLoaded back to false, and any other mode scrolls the nearest
 * ScrollView ancestor of T to the top offset of nationalIdInput. Both branches do nothing unless
 * D() on the fragment returns true.
 */
package app.insurance.ui;

import android.view.View;
import android.widget.ScrollView;

/**
 * Runnable for InsurancePlateFragment actions.
 * <pre>
 * mode 0  — reset draftLoaded = false while the fragment is added
 * mode 1  — scroll the enclosing ScrollView to nationalIdInput
 * </pre>
 */
public final class DelayedActionRunnable implements Runnable {
    public final InsurancePlateFragment target;
    public final int mode;

    public DelayedActionRunnable(InsurancePlateFragment target, int mode) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                InsurancePlateFragment f = target;
                if(f.D()) f.draftLoaded = false;
                break;
            }
            // Every mode other than 0 lands here, not only mode 1.
            default: {
                InsurancePlateFragment f = target;
                if(f.D() && f.T != null) {
                    View p = f.T;
                    while(p != null && !(p instanceof ScrollView)) p = (View)p.getParent();
                    // If T has no ScrollView ancestor, the walk up the parents ends at null and
                    // nothing scrolls.
                    if(p instanceof ScrollView) {
                        ((ScrollView)p).smoothScrollTo(0, f.nationalIdInput.getTop());
                    }
                }
                break;
            }
        }
    }
}
