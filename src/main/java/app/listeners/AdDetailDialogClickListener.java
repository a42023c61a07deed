/*
 * Sends a repost or a delete request for the ad shown on the ad detail screen when a dialog button
 * is pressed. The action code given at construction picks the request: 0 reposts, and any other
 * value deletes. Both paths show the activity's loading layout first. They then hand the request
 * to the activity's repository together with an AdDetailCallback, built with code 4 for a repost
 * and 3 for a delete.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.shop.pelmetix.activities.AdDetailActivity;
import com.shop.pelmetix.models.AdIdRequest;
import com.shop.pelmetix.repository.BaseRepository;
import app.api.ApiService;

public final class AdDetailDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chosen at construction; only 0 is tested, so every other value takes the delete path.
     */
    public final int action;
    public final AdDetailActivity activity;

    public AdDetailDialogClickListener(AdDetailActivity adDetailActivity, int i) {
        this.action = i;
        this.activity = adDetailActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index passed in as i is never read, so every button of the dialog runs the
        // same request.
        switch (this.action) {
            case 0:
                AdDetailActivity adDetailActivity = this.activity;
                adDetailActivity.loadingLayout.setVisibility(View.VISIBLE);
                BaseRepository adRepository = adDetailActivity.adRepository;
                // Reads the id from the activity's current ad, which must be non-null here or the
                // call throws.
                int adId = adDetailActivity.ad.getId();
                AdDetailCallback callback = new AdDetailCallback(adDetailActivity, 4);
                adRepository.getClass();
                AdIdRequest request = new AdIdRequest(adId);
                adRepository.enqueue(((ApiService) adRepository.api).repostAd(request), callback);
                return;
            default:
                AdDetailActivity adDetailActivity2 = this.activity;
                adDetailActivity2.loadingLayout.setVisibility(View.VISIBLE);
                BaseRepository adRepository2 = adDetailActivity2.adRepository;
                int adId2 = adDetailActivity2.ad.getId();
                AdDetailCallback callback2 = new AdDetailCallback(adDetailActivity2, 3);
                adRepository2.getClass();
                AdIdRequest request2 = new AdIdRequest(adId2);
                // Delete path: the same sequence as the repost path, with deleteAd and callback
                // code 3.
                adRepository2.enqueue(((ApiService) adRepository2.api).deleteAd(request2), callback2);
                return;
        }
    }
}
