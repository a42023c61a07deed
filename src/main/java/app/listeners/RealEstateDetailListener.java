/*
 * Passes each position received through c(int) to RealEstateDetailActivity.updateDots, together
 * with the index that was fixed at construction.
 */
package app.listeners;

import com.shop.pelmetix.activities.RealEstateDetailActivity;

public final class RealEstateDetailListener extends M0.i {
   public final RealEstateDetailActivity activity;
   /**
    * Sent unchanged with every position.
    */
   public final int index;

    public RealEstateDetailListener(RealEstateDetailActivity activity, int index) {
       this.activity = activity;
        this.index = index;
    }

   @Override
   public final void c(int position) {
        // Static read of the activity class; the value is not used.
        int unused = RealEstateDetailActivity.DEFAULT_MODE;
        activity.updateDots(position, index);
    }
}
