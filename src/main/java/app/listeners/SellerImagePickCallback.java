/*
 * Receives a picked image list for ApplySellerActivity: index_ 0 fills the license slot and any
 * other value fills the ID card slot. Only the first URI is kept; a fixed status text is shown,
 * and a 280 by 280 preview is loaded into the matching image.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import com.shop.pelmetix.activities.ApplySellerActivity;

import java.util.List;

/** Callback for image picker selection in ApplySellerActivity. */
public final class SellerImagePickCallback implements d.b_2 {public final int index_;
    public final ApplySellerActivity activity_;
    public SellerImagePickCallback(ApplySellerActivity activity, int index) { index_ = index; activity_ = activity; }
    @Override public final void b(Object result) {
        ApplySellerActivity activity = activity_;
        List uris = (List) result;
        switch (index_) {
            case 0: {
                // A null or empty list leaves any earlier selection and its views unchanged.
                if (uris != null && !uris.isEmpty()) {
                    activity.licenseUri = (Uri) uris.get(0);
                    activity.licenseStatusView.setVisibility(View.VISIBLE);
                    activity.licenseStatusView.setText("\u2713 \u062a\u0635\u0648\u06cc\u0631 \u067e\u0631\u0648\u0627\u0646\u0647 \u06a9\u0633\u0628 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f");

                    // If building the preview request throws, only the preview layout is hidden;
                    // the stored URI and the status text stay set.
                    try {
                        ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.b(activity).c(activity).t(activity.licenseUri)
                                .s(280, 280)).c()).O(activity.licensePreviewImage);
                        activity.licensePreviewLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        activity.licensePreviewLayout.setVisibility(View.GONE);
                    }
                }

                return; }
            // Same steps as the license branch, writing idCardUri and the ID card views instead.
            default: {
                if (uris != null && !uris.isEmpty()) {
                    activity.idCardUri = (Uri) uris.get(0);
                    activity.idCardStatusView.setVisibility(View.VISIBLE);
                    activity.idCardStatusView.setText("\u2713 \u062a\u0635\u0648\u06cc\u0631 \u06a9\u0627\u0631\u062a \u0645\u0644\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f");

                    try {
                        ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.b(activity).c(activity).t(activity.idCardUri)
                                .s(280, 280)).c()).O(activity.idCardPreviewImage);
                        activity.idCardPreviewLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        activity.idCardPreviewLayout.setVisibility(View.GONE);
                    }
                }

                return; }
        }
    }
}
