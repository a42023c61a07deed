/*
 * Click listener for the insurance submissions screen whose action is fixed by the mode given at
 * construction. Mode 0 reloads the submissions through loadSubmissions(true), and any other mode
 * closes the activity after applying the slide-in-left transition.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;

public final class InsuranceSubmissionsClickListener implements View.OnClickListener {
    public final int mode;
    public final InsuranceSubmissionsActivity activity;

    public InsuranceSubmissionsClickListener(InsuranceSubmissionsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.loadSubmissions(true);
                break;
            default:
                com.shop.pelmetix.utils.FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
        }
    }
}
