/*
 * Receives the result of an image pick as a list of URIs and stores the first one on the activity:
 * mode 0 stores the id card image, any other mode the license image. It then shows a status label
 * and loads a preview into the matching image view. If that load throws, the preview layout is
 * hidden instead. The stored URI is what the submit click later sends with the registration.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import app.result.ContentResultCallback;
import com.shop.pelmetix.activities.ApplyAgentActivity;

import java.util.List;

public final class ApplyAgentImagePickListener implements ContentResultCallback {
        public final int mode;
        public final ApplyAgentActivity activity;

        public ApplyAgentImagePickListener(ApplyAgentActivity target, int i) {
            this.mode = i;
            this.activity = target;
        }

        @Override 
        public final void onContentResult(Object obj) {
            final ApplyAgentActivity applyAgentActivity = this.activity;
            int selectedMode = this.mode;
            switch (selectedMode) {
                case 0:
                    List list = (List) obj;
                    int i = ApplyAgentActivity.DEFAULT_VALUE;
                    // A null or empty list changes nothing, so any image chosen earlier stays
                    // selected.
                    if (list != null && !list.isEmpty()) {
                        // Only the first URI is kept; further entries in the list are ignored.
                        applyAgentActivity.idCardUri = (Uri) list.get(0);
                        applyAgentActivity.idCardStatusView.setVisibility(View.VISIBLE);
                        applyAgentActivity.idCardStatusView.setText("✓ تصویر کارت ملی انتخاب شد");
                        try {
                            ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.b(applyAgentActivity).c(applyAgentActivity).t(applyAgentActivity.idCardUri)
                                    .s(280, 280)).c()).O(applyAgentActivity.idCardPreviewImage);
                            applyAgentActivity.idCardPreviewLayout.setVisibility(View.VISIBLE);
                            break;
                        } catch (Exception ignored) {
                            // The URI and status label stay set when the preview fails, so the
                            // image is still submitted even though no preview is visible.
                            applyAgentActivity.idCardPreviewLayout.setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                default:
                    List list2 = (List) obj;
                    int i3 = ApplyAgentActivity.DEFAULT_VALUE;
                    if (list2 != null && !list2.isEmpty()) {
                        // Same steps as mode 0, writing the license fields instead.
                        applyAgentActivity.licenseUri = (Uri) list2.get(0);
                        applyAgentActivity.licenseStatusView.setVisibility(View.VISIBLE);
                        applyAgentActivity.licenseStatusView.setText("✓ تصویر پروانه انتخاب شد");
                        try {
                            ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.b(applyAgentActivity).c(applyAgentActivity).t(applyAgentActivity.licenseUri)
                                    .s(280, 280)).c()).O(applyAgentActivity.licensePreviewImage);
                            applyAgentActivity.licensePreviewLayout.setVisibility(View.VISIBLE);
                            break;
                        } catch (Exception ignored2) {
                            applyAgentActivity.licensePreviewLayout.setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
            }
        }
    }
