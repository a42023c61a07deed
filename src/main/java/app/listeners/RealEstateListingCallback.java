/*
 * Reports the outcome of a save request (any non-zero mode) or an unsave request (mode 0) for one
 * listing. The listing and its adapter position are captured when the callback is created. On
 * failure, the listing's saved flag is set back to its state before the attempt, and the row is
 * redrawn if the position is still within the adapter. Server messages are preferred over the
 * built-in error texts.
 */
package app.listeners;

import android.widget.Toast;

import com.shop.pelmetix.activities.RealEstateAdvisorListingsActivity;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

/**
 * Result callback for unsaving (mode 0) and saving (any other mode) a listing
 * on {@link RealEstateAdvisorListingsActivity}.
 */
public final class RealEstateListingCallback implements ResultCallback {

    public final int mode;
    public final RealEstateAdvisorListingsActivity activity;
    public final RealEstateListing listing;
    public final int position;

    public RealEstateListingCallback(RealEstateAdvisorListingsActivity activity, RealEstateListing listing, int originalPosition, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.listing = listing;
        this.position = originalPosition;
    }

    @Override
    public final void onResult(OperationResult result) {
        switch (this.mode) {
            case 0: {
                RealEstateAdvisorListingsActivity activity = this.activity;
                // If the activity is finishing or destroyed, everything is skipped, including
                // resetting the flag.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (result.isSuccess()) {
                        Toast.makeText(activity, "آگهی از ذخیره\u200cها حذف شد", Toast.LENGTH_SHORT).show();
                    } else {
                        // Unsaving failed: flag the listing as saved again.
                        this.listing.setSaved(true);
                        int position = this.position;
                        // The position was recorded when the request started. For example,
                        // position 5 with only 3 items left skips the redraw, although the flag
                        // has still been changed.
                        if (position >= 0 && position < activity.listingsAdapter.getItemCount()) {
                            activity.listingsAdapter.notifyItemChanged(position);
                        }
                        String errMsg = result.message;
                        // A null server message falls back to the built-in unsave error text.
                        Toast.makeText(activity, errMsg == null ? "خطا در حذف ذخیره" : errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                RealEstateAdvisorListingsActivity activity = this.activity;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (result.isSuccess()) {
                        Toast.makeText(activity, "آگهی ذخیره شد", Toast.LENGTH_SHORT).show();
                    } else {
                        // Saving failed: flag the listing as not saved.
                        this.listing.setSaved(false);
                        // The same bounds rule applies as in the unsave case: out-of-range
                        // positions skip the redraw.
                        int position = this.position;
                        if (position >= 0 && position < activity.listingsAdapter.getItemCount()) {
                            activity.listingsAdapter.notifyItemChanged(position);
                        }
                        String errMsg = result.message;
                        // A null server message falls back to the built-in save error text.
                        Toast.makeText(activity, errMsg == null ? "خطا در ذخیره\u200cی آگهی" : errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
