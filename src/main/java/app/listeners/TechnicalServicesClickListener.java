/*
 * Routes taps on the technical services screen by the action number given at construction. Action
 * 0 calls n().c() on the activity, and 1 reloads the categories and top specialists. Action 2
 * opens the service request form, and any other value opens the user's service requests. Both
 * screen openings use a slide-in transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.activities.ServiceRequestFormActivity;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class TechnicalServicesClickListener implements View.OnClickListener {

    public final int action;
    public final TechnicalServicesActivity activity;

    public TechnicalServicesClickListener(TechnicalServicesActivity technicalServicesActivity, int i) {
        this.action = i;
        this.activity = technicalServicesActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.n().c();
                break;
            case 1:
                TechnicalServicesActivity a = activity;
                // Categories are requested first, then top specialists, both from this one tap.
                a.loadCategories();
                a.loadTopSpecialists();
                break;
            case 2:
                TechnicalServicesActivity a2 = activity;
                a2.startActivity(new Intent(a2, ServiceRequestFormActivity.class));
                // The transition helper is called right after startActivity, for the screen just
                // launched.
                FcmHelper.overrideSlideInRight(a2);
                break;
            // Any action value other than 0 to 2 lands here.
            default:
                TechnicalServicesActivity a3 = activity;
                a3.startActivity(new Intent(a3, MyServiceRequestsActivity.class));
                FcmHelper.overrideSlideInRight(a3);
                break;
        }
    }
}
