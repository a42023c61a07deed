/*
 * Runs one of two deferred actions on the insurance screen, chosen by the code given at
 * construction. Code 0 advances the view model by one step. Any other code finds the fragment held
 * in the fragment container and calls clear() on it when it implements ScreenActions.
 */
package app.listeners;

import app.res.ViewIds;
import com.shop.pelmetix.activities.InsuranceActivity;

public final class InsuranceRunnable implements Runnable {
    public final int action;
    public final InsuranceActivity activity;

    public InsuranceRunnable(InsuranceActivity insuranceActivity, int i) {
        this.action = i;
        this.activity = insuranceActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.viewModel.nextStep();
                return;
            default:
                InsuranceActivity insuranceActivity = this.activity;
                int i = InsuranceActivity.defaultRequestCode;
                // Finds whatever fragment the activity's fragment manager holds under the
                // container id.
                d0.r_2 findFragmentById = insuranceActivity.u().B(ViewIds.fragmentContainer);
                // A null result fails instanceof, so an empty container or any other fragment type
                // leaves the screen unchanged.
                if (findFragmentById instanceof ScreenActions) {
                    ((ScreenActions) findFragmentById).clear();
                    return;
                }
                return;
        }
    }
}
