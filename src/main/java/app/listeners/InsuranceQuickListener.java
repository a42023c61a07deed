/*
 * Bridges InsuranceQuickActivity's camera result and its per-slot upload progress to the activity.
 * A camera result is matched to the slot recorded in pendingSlot, which is cleared at once.
 * Compression is then handed to the I/O executor as a DeferredWorkRunnable of kind 0, which later
 * posts its preview back to the UI thread.
 */
package app.listeners;

import android.net.Uri;

import app.api.ProgressListener;
import com.shop.pelmetix.activities.InsuranceQuickActivity;
import androidx.activity.result.ActivityResultCallback;

/**
 * Listener for {@link InsuranceQuickActivity}: upload progress per photo slot
 * (kind 1..3 map to slots 0..2, any other kind to slot 3) and the captured photo result.
 */
public final class InsuranceQuickListener implements ActivityResultCallback, ProgressListener {

    public final int kind;
    public final InsuranceQuickActivity activity;

    public InsuranceQuickListener(InsuranceQuickActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // ── ProgressListener (photo uploads) ─────────────────────────────────────

    @Override
    public void onProgress(int progress) {
        // The slot comes from kind, so each photo slot needs its own instance. Progress is
        // forwarded unchanged.
        switch (kind) {
            case 1: {
                String[] photoSlots = InsuranceQuickActivity.PHOTO_SLOTS;
                activity.updateUploadProgress(0, progress);
                break;
            }
            case 2: {
                String[] photoSlots = InsuranceQuickActivity.PHOTO_SLOTS;
                activity.updateUploadProgress(1, progress);
                break;
            }
            case 3: {
                String[] photoSlots = InsuranceQuickActivity.PHOTO_SLOTS;
                activity.updateUploadProgress(2, progress);
                break;
            }
            default: {
                String[] photoSlots = InsuranceQuickActivity.PHOTO_SLOTS;
                activity.updateUploadProgress(3, progress);
                break;
            }
        }
    }

    // ── ActivityResultCallback (camera result) ───────────────────────────────

    @Override
    public void onActivityResult(Object arg) {
        Uri uri = (Uri) arg;
        InsuranceQuickActivity context = activity;
        int slot = context.pendingSlot;
        // Cleared before the check, so a later result cannot reuse this slot even when this one is
        // rejected.
        context.pendingSlot = -1;
        // Only slots 0 to 3 are accepted, and a null Uri is ignored.
        if (slot < 0 || slot >= 4 || uri == null) return;
        context.ioExecutor.execute(new DeferredWorkRunnable(context, uri, slot, 0));
    }
}
