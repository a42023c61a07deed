/*
 * Handles two buttons on ReturnsActivity: action 0 reloads the returns list with
 * loadReturns(true), and any other action calls FcmHelper.overrideSlideInLeft and then closes the
 * screen.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.ReturnsActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class ReturnsClickListener implements View.OnClickListener {
    public final int action;
    public final ReturnsActivity activity;

    public ReturnsClickListener(ReturnsActivity returnsActivity, int n) {
        this.action = n;
        this.activity = returnsActivity;
    }

    @Override
    public final void onClick(View view) {
        ReturnsActivity returnsActivity = this.activity;
        switch (action) {
            case 0: {
                returnsActivity.loadReturns(true);
                return;
            }
            default: {
                // overrideSlideInLeft runs before finish, on the activity that is about to close.
                FcmHelper.overrideSlideInLeft(returnsActivity);
                returnsActivity.finish();
                return;
            }
        }
    }
}
