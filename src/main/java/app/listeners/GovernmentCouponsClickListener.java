/*
 * Routes taps on the government-coupons screen by eventType. Type 0 calls activity.n().c(), and
 * type 1 asks the view model to refresh. Any other value starts a referral-coupon claim whose
 * response goes to a ResponseHandler built with the view model and code 15.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.GovernmentCouponsActivity;
import com.shop.pelmetix.utils.LocationStatus;

import app.response.ResponseHandler;

/**
 * Shared click listener for buttons in {@link GovernmentCouponsActivity}.
 * {@code eventType} selects which action to perform.
 */
public final class GovernmentCouponsClickListener implements View.OnClickListener {

    public final int eventType;
    public final GovernmentCouponsActivity activity;

    public GovernmentCouponsClickListener(GovernmentCouponsActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GovernmentCouponsActivity activity = this.activity;
        switch (eventType) {
            case 0: {
                int requestCode = GovernmentCouponsActivity.defaultRequestCode;
                activity.n().c();
            }
            return;

            case 1:
                activity.viewModel.refresh();
                return;

            default:
                // Any type other than 0 and 1 lands here. The claim button is disabled and
                // relabelled before the request is queued, and nothing in this method turns it
                // back on.
                activity.claimButton.setEnabled(false);
                activity.claimButton.setText("در حال صدور...");
                CouponViewModel viewModel = activity.viewModel;
                viewModel.loadingState.j(LocationStatus.empty());
                viewModel.api.claimReferralCoupon().enqueue(
                        new ResponseHandler(viewModel, 15)
                );
        }
    }
}
