/*
 * Handles the buttons of the insurance submission detail screen with one listener class. The
 * action code passed to the constructor fixes what each instance does when clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.InsuranceQuickActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionDetailActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class InsuranceButtonListener implements View.OnClickListener {
    // 0 = reload, 1 = back, anything else = open the quick insurance screen
    public final int action;
    public final InsuranceSubmissionDetailActivity activity;

    public InsuranceButtonListener(InsuranceSubmissionDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InsuranceSubmissionDetailActivity insuranceSubmissionDetailActivity = this.activity;
        // Each branch returns at once, so exactly one action runs per click. Any unlisted code,
        // such as 2 or -1, falls through to default.
        switch (this.action) {
            case 0:
                int i = InsuranceSubmissionDetailActivity.DEFAULT_VALUE;
                insuranceSubmissionDetailActivity.loadDetail();
                return;
            case 1:
                int i2 = InsuranceSubmissionDetailActivity.DEFAULT_VALUE;
                insuranceSubmissionDetailActivity.getClass();
                // FcmHelper.overrideSlideInLeft is called on the activity before finish(), so
                // whatever transition it sets applies to this exit.
                FcmHelper.overrideSlideInLeft(insuranceSubmissionDetailActivity);
                insuranceSubmissionDetailActivity.finish();
                return;
            default:
                int i3 = InsuranceSubmissionDetailActivity.DEFAULT_VALUE;
                insuranceSubmissionDetailActivity.getClass();
                // The quick insurance screen is started without finishing this one, so this screen
                // stays on the back stack beneath it.
                Intent intent = new Intent(insuranceSubmissionDetailActivity, InsuranceQuickActivity.class);
                insuranceSubmissionDetailActivity.startActivity(intent);
                return;
        }
    }
}
