/*
 * Receives the images chosen in the specialist screen's pickers and stores the first one on
 * ApplySpecialistActivity. Action 0 handles the licence image and any other value handles the
 * ID-card image. Each branch stores the Uri, shows a status line and passes the Uri through a
 * Glide call chain into the preview image view; the preview layout is shown only if that chain
 * does not throw. ApplySpecialistClickListener later submits or clears the stored Uri.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import com.shop.pelmetix.activities.ApplySpecialistActivity;

import java.util.List;

public final class ApplySpecialistImageCallback
implements d.b_2 {
    /**
     * 0 selects the licence branch; any other value takes the ID-card branch.
     */
    public final int action;
    public final ApplySpecialistActivity activity;

    public ApplySpecialistImageCallback(ApplySpecialistActivity applySpecialistActivity, int n) {
        this.action = n;
        this.activity = applySpecialistActivity;
    }

    @Override
    public final void b(Object object) {
        ApplySpecialistActivity applySpecialistActivity = this.activity;
        // The callback argument is cast to a List of Uris, and only its first element is used.
        List list = (List)object;
        switch (action) {
            case 0: {
                // A null or empty list leaves the previously picked Uri and its views unchanged.
                if (list != null && !list.isEmpty()) {
                    applySpecialistActivity.licenseUri = (Uri)list.get(0);
                    // The status line is shown before the preview call, so it stays visible even
                    // when that call throws.
                    applySpecialistActivity.licenseStatusView.setVisibility(View.VISIBLE);
                    applySpecialistActivity.licenseStatusView.setText("\u2713 \u062a\u0635\u0648\u06cc\u0631 \u067e\u0631\u0648\u0627\u0646\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f");
                    try {
                        ((com.bumptech.glide.q_2)((com.bumptech.glide.q_2)com.bumptech.glide.c_2.b(applySpecialistActivity).c(applySpecialistActivity).t(applySpecialistActivity.licenseUri).s(280, 280)).c()).O(applySpecialistActivity.licensePreviewImage);
                        applySpecialistActivity.licensePreviewLayout.setVisibility(View.VISIBLE);
                    }
                    catch (Exception exception) {
                        // If the preview call throws, only the preview layout is hidden;
                        // licenseUri stays set and is still submitted.
                        applySpecialistActivity.licensePreviewLayout.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                if (list != null && !list.isEmpty()) {
                    applySpecialistActivity.idCardUri = (Uri)list.get(0);
                    applySpecialistActivity.idCardStatusView.setVisibility(View.VISIBLE);
                    applySpecialistActivity.idCardStatusView.setText("\u2713 \u062a\u0635\u0648\u06cc\u0631 \u06a9\u0627\u0631\u062a \u0645\u0644\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f");
                    try {
                        ((com.bumptech.glide.q_2)((com.bumptech.glide.q_2)com.bumptech.glide.c_2.b(applySpecialistActivity).c(applySpecialistActivity).t(applySpecialistActivity.idCardUri).s(280, 280)).c()).O(applySpecialistActivity.idCardPreviewImage);
                        applySpecialistActivity.idCardPreviewLayout.setVisibility(View.VISIBLE);
                    }
                    catch (Exception exception) {
                        applySpecialistActivity.idCardPreviewLayout.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
    }
}
