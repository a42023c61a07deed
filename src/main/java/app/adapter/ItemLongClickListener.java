/*
 * Handles long presses for two kinds of list row, chosen by kind. Kind 0 opens a delete
 * confirmation for an ad on the my-ads screen. Any other value forwards the real estate listing
 * and the row's current position to the adapter's delegate. The target and payload are stored
 * untyped and cast per kind, so they must match it.
 */
package app.adapter;

import android.view.View;

import app.pelmetix.handlers.ResultHandler;
import app.listeners.DialogActionListener;

import com.shop.pelmetix.activities.MyAdsActivity;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.RealEstateListing;
import app.dialog.DialogParams;

/**
 * Listener کلیک طولانی (حذف آگهی یا ارسال رویداد آیتم املاک)
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind; // 0 = AdsAdapter, otherwise RealEstateViewHolder

    public final Object target; // AdsAdapter یا RealEstateViewHolder
    public final Object payload; // Ad یا RealEstateListing

    public ItemLongClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0: { // MyAdsActivity: نمایش دیالوگ حذف
                AdsAdapter outer = (AdsAdapter) target;
                MyAdsActivity activity = outer.activity;

                ResultHandler dialog = new ResultHandler(activity);
                // Sets the title and message directly on the builder's parameter object. The
                // delete runs only on the positive button, through DialogActionListener code 5
                // with the screen and the ad.
                DialogParams params = (DialogParams) dialog.target;
                params.title = "حذف آگهی";
                params.message = "آیا از حذف این آگهی مطمئن هستید؟ این عمل قابل بازگشت نیست.";
                dialog.setPositiveButtonText("حذف", new DialogActionListener(5, activity, (Ad) payload));
                dialog.setNegativeButtonText("انصراف", null);
                dialog.show();
                // Returns true so the long press counts as consumed.
                return true;
            }
            default: { // RealEstateViewHolder
                RealEstateViewHolder holder = (RealEstateViewHolder) target;
                RealEstateListingAdapter outer = holder.adapter;

                // Forward long click to the delegate
                if (outer.delegate != null) {
                    int pos = holder.getAdapterPosition();
                    // getAdapterPosition gives -1 while the row has no current position, for
                    // example during removal. The event is then dropped but still reported as
                    // handled.
                    if (pos != -1) {
                        ((ListingActionListener) outer.delegate).onListingAction((RealEstateListing) payload, pos);
                    }
                    return true;
                }
                // With no delegate the press is reported as not consumed.
                return false;
            }
        }
    }
}
