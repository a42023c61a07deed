/*
 * Handles taps on one photo slot of the quick insurance form. Mode 0 opens an image picker for the
 * slot; any other mode discards the slot's photo and returns its view to the empty placeholder.
 * The slot index is shared with the activity's photos and slotViews arrays and must be valid in
 * both.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.shop.pelmetix.activities.InsuranceQuickActivity;
import app.compat.ColorStateHelper;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringResources;

import java.io.File;

public final class InsuranceImageClickListener implements View.OnClickListener {

    public final int mode;
    public final InsuranceQuickActivity activity;
    public final int index;

    public InsuranceImageClickListener(InsuranceQuickActivity activity, int slot, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = slot;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                InsuranceQuickActivity a = activity;
                // pendingSlot is set before launching so the picked image can be matched to this
                // slot; it goes back to -1 if no picker can open.
                a.pendingSlot = index;
                try {
                    a.pickImageLauncher.B("image/*");
                } catch (Exception e) {
                    Log.e("InsuranceQuickActivity", "No app available to pick image", e);
                    Toast.makeText(a, StringResources.error_no_photo_picker, Toast.LENGTH_LONG).show();
                    a.pendingSlot = -1;
                }
                break;
            default:
                // Remove the picked file and restore the placeholder
                InsuranceQuickActivity a2 = activity;
                File old = a2.photos[index];
                // The file is deleted only if it still exists, but the slot is cleared either way.
                if (old != null && old.exists()) old.delete();
                a2.photos[index] = null;
                UploadRowViews views = a2.slotViews[index];
                if (views != null) {
                    views.thumbnail.setImageResource(DrawableRes.ic_insurance_shield);
                    views.thumbnail.setImageTintList(ColorStateHelper.colorStateList(a2, ColorRes.text_hint));
                    views.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                    // Converts 24 dp to pixels; for example, density 2.0 gives 48. The cast drops
                    // any fraction.
                    int pad = (int) (24 * a2.getResources().getDisplayMetrics().density);
                    views.thumbnail.setPadding(pad, pad, pad, pad);
                    if (views.retryButton != null) views.retryButton.setVisibility(View.GONE);
                }
                break;
        }
    }
}
