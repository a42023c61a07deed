/*
 * Handles clicks for MyServiceRequestsActivity by the kind given at construction: kind 0 reloads
 * the requests with loadRequests(true), and any other kind plays a slide-in-left transition and
 * then finishes the activity.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class ServiceRequestsClickListener implements View.OnClickListener {
    public final MyServiceRequestsActivity activity;
    public final int kind;

    public ServiceRequestsClickListener(MyServiceRequestsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.loadRequests(true);
                break;
            default:
                FcmHelper.overrideSlideInLeft(this.activity);
                this.activity.finish();
                break;
        }
    }
}
