/*
 * Routes taps on the More tab's menu rows to activities, using the index that
 * RealEstateMoreFragment assigned to each row. Indices 0 to 3 open my listings, recently viewed,
 * advisors and the agent application. Any other index opens settings and also applies a
 * slide-in-right transition. Each case builds an Intent from the owner's Z() and passes it to the
 * owner's d0.
 */
package app.cart2;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.ApplyAgentActivity;
import com.shop.pelmetix.activities.MyRealEstateListingsActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorsActivity;
import com.shop.pelmetix.activities.RealEstateRecentViewsActivity;
import com.shop.pelmetix.activities.RealEstateSettingsActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class MoreOptionClickListener implements View.OnClickListener {
    public final int index;
    public final RealEstateMoreFragment owner;

    public MoreOptionClickListener(RealEstateMoreFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                this.owner.d0(new Intent(this.owner.Z(), MyRealEstateListingsActivity.class));
                return;
            case 1:
                this.owner.d0(new Intent(this.owner.Z(), RealEstateRecentViewsActivity.class));
                return;
            case 2:
                this.owner.d0(new Intent(this.owner.Z(), RealEstateAdvisorsActivity.class));
                return;
            case 3:
                this.owner.d0(new Intent(this.owner.Z(), ApplyAgentActivity.class));
                return;
            // RealEstateMoreFragment passes 4 for settings, which lands here. It is the only
            // branch that also applies the slide-in-right transition.
            default:
                this.owner.d0(
                        new Intent(this.owner.Z(), RealEstateSettingsActivity.class));
                FcmHelper.overrideSlideInRight(this.owner.Y());
        }
    }
}
