/*
 * Dispatches clicks for MyAdsActivity by an action code fixed at construction: 0 reloads the ads,
 * 1 opens PostAdActivity and then calls FcmHelper.overrideSlideInRight, and any other value
 * finishes the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.MyAdsActivity;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class MyAdsClickListener implements View.OnClickListener {
    /**
     * Set once per instance, so one class serves several buttons, and codes other than 0 and 1 all
     * fall to the finish branch.
     */
    public final int action;
    public final MyAdsActivity activity;

    public MyAdsClickListener(MyAdsActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MyAdsActivity myAdsActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MyAdsActivity.DEFAULT_REQUEST_CODE;
                myAdsActivity.loadAds();
                return;
            case 1:
                int i3 = MyAdsActivity.DEFAULT_REQUEST_CODE;
                myAdsActivity.startActivity(new Intent(myAdsActivity, PostAdActivity.class));
                // Called after startActivity, so it follows the launch that was just made.
                FcmHelper.overrideSlideInRight(myAdsActivity);
                return;
            default:
                int i4 = MyAdsActivity.DEFAULT_REQUEST_CODE;
                myAdsActivity.finish();
                return;
        }
    }
}
