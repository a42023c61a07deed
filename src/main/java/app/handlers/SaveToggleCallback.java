package app.handlers;

import android.widget.Toast;

import app.cart2.AdsFragment;

import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.ToggleSaveAdResult;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

/**
 * Receives the result of toggling an ad's saved state on the ads tab. The row was flipped before
 * the request was sent; the server's answer is kept, and a failure flips the row back to
 * wasSaved and shows the message.
 */
public final class SaveToggleCallback implements ResultCallback {
    public final AdsFragment fragment;
    public final Ad ad;
    public final int position;
    public final boolean wasSaved;

    public SaveToggleCallback(AdsFragment fragment, Ad ad, int position, boolean wasSaved) {
        this.fragment = fragment;
        this.ad = ad;
        this.position = position;
        this.wasSaved = wasSaved;
    }

    @Override
    public void onResult(OperationResult result) {
        // A result that arrives after the fragment was detached touches nothing.
        if (fragment.getContext() == null) return;
        if (result.isSuccess() && result.data != null) {
            boolean saved = ((ToggleSaveAdResult) result.data).isSaved();
            ad.setSaved(saved);
            fragment.adsAdapter.notifyItemChanged(position);
            Toast.makeText(fragment.requireContext(), saved ? "آگهی ذخیره شد" : "آگهی از ذخیره\u200cها حذف شد",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        ad.setSaved(wasSaved);
        fragment.adsAdapter.notifyItemChanged(position);
        String msg = result.message;
        Toast.makeText(fragment.requireContext(), msg != null ? msg : "خطا در ذخیره\u200cی آگهی", Toast.LENGTH_LONG).show();
    }
}
