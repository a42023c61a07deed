/*
 * Handles clicks for MyRealEstateListingsActivity by an action code fixed at construction. Code 0
 * finishes the activity. Every other value opens PostRealEstateActivity and then calls
 * FcmHelper.overrideSlideInRight on the listings activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.MyRealEstateListingsActivity;
import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class MyRealEstateClickListener implements View.OnClickListener {
    /**
     * Only 0 is special here: unlike MyAdsClickListener, an unrecognised code opens the posting
     * screen rather than closing the activity.
     */
    public final int action;
    public final MyRealEstateListingsActivity activity;

    public MyRealEstateClickListener(MyRealEstateListingsActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MyRealEstateListingsActivity myRealEstateListingsActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MyRealEstateListingsActivity.DEFAULT_FLAG;
                myRealEstateListingsActivity.finish();
                return;
            default:
                int i3 = MyRealEstateListingsActivity.DEFAULT_FLAG;
                myRealEstateListingsActivity.startActivity(new Intent(myRealEstateListingsActivity, PostRealEstateActivity.class));
                FcmHelper.overrideSlideInRight(myRealEstateListingsActivity);
                return;
        }
    }
}
