/*
 * Handles the server reply to saving or unsaving a listing on the browse screen. On success it
 * leaves the listing's saved flag as it is and only restores it on failure, so the flag must
 * already have been flipped before the request. Mode 0 handles an unsave and any other value a
 * save. Both paths show a short toast with either a fixed message or the server's.
 */
package app.cart2;

import android.widget.Toast;

import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

public final class FavoriteToggleCallback implements ResultCallback {

        public final RealEstateBrowseFragment host;
        public final RealEstateListing listing;
        public final int position;
        /**
         * Only 0 is tested, so 1, 2 or -1 all take the save path.
         */
        public final int mode; // 0=unsave, otherwise save

    public FavoriteToggleCallback(RealEstateBrowseFragment host, RealEstateListing listing, int position, int mode) {
        this.host = host;
        this.listing = listing;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onResult(OperationResult result) {
        switch (mode) {
            case 0:
                // Skips all UI work once the fragment has lost its context or been detached, since
                // requireContext would then throw.
                if (host.getContext() == null || host.detached) return;
                if (result.isSuccess()) {
                    Toast.makeText(host.requireContext(), "\u0622\u06af\u0647\u06cc \u0627\u0632 \u0630\u062e\u06cc\u0631\u0647\u200c\u0647\u0627 \u062d\u0630\u0641 \u0634\u062f", Toast.LENGTH_SHORT).show();
                } else {
                    // A failed unsave puts the listing back to saved and redraws its row.
                    listing.setSaved(true);
                    // The stored position may no longer fit if the list shrank in the meantime, so
                    // the redraw is skipped unless it lies between 0 and the item count minus one.
                    if (position >= 0 && position < host.adapter.getItemCount())
                        host.adapter.notifyItemChanged(position);
                    // The server's message is preferred; the fixed fallback is used only when it
                    // is null.
                    String msg = result.message != null ? result.message : "\u062e\u0637\u0627 \u062f\u0631 \u062d\u0630\u0641 \u0630\u062e\u06cc\u0631\u0647";
                    Toast.makeText(host.requireContext(), msg, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                if (host.getContext() == null || host.detached) return;
                if (result.isSuccess()) {
                    Toast.makeText(host.requireContext(), "\u0622\u06af\u0647\u06cc \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f", Toast.LENGTH_SHORT).show();
                } else {
                    // A failed save puts the listing back to unsaved, mirroring the unsave branch
                    // above.
                    listing.setSaved(false);
                    if (position >= 0 && position < host.adapter.getItemCount())
                        host.adapter.notifyItemChanged(position);
                    String msg = result.message != null ? result.message : "\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647\u200c\u06cc \u0622\u06af\u0647\u06cc";
                    Toast.makeText(host.requireContext(), msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
