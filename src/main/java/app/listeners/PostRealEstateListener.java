/*
 * Drives image selection for PostRealEstateActivity. openImagePicker launches the activity's
 * picker with an image MIME filter. The picked Uris arrive in onActivityResult and are appended to
 * the image adapter as pending images, and onPositionClick removes one by adapter position.
 */
package app.listeners;

import android.net.Uri;

import app.adapter.ActionCallback;
import app.adapter.ImagePickerAdapter;
import app.adapter.OnPositionClickListener;
import app.adapter.PendingImage;
import com.shop.pelmetix.activities.PostRealEstateActivity;

import java.util.ArrayList;
import java.util.List;
import androidx.activity.result.ActivityResultCallback;

/**
 * Listener for {@link PostRealEstateActivity}: image picker launch, picked images
 * and image removal.
 */
public final class PostRealEstateListener implements ActivityResultCallback, ActionCallback, OnPositionClickListener {

    public final PostRealEstateActivity activity;

    public PostRealEstateListener(PostRealEstateActivity activity) {
        this.activity = activity;
    }

    // ── ActionCallback (add image) ───────────────────────────────────────────

    @Override
    public void openImagePicker() {
        // The launcher returns a list of Uris, which is delivered to onActivityResult.
        activity.pickImageLauncher.launch("image/*");
    }

    // ── ActivityResultCallback (picked images) ───────────────────────────────

    @Override
    public void onActivityResult(Object arg) {
        List<Uri> uris = (List<Uri>) arg;
        String[] deedTypeLabels = PostRealEstateActivity.deedTypeLabels;
        PostRealEstateActivity context = activity;
        // A null or empty selection changes nothing.
        if (uris == null || uris.isEmpty()) return;
        for (Uri uri : uris) {
            ImagePickerAdapter imageAdapter = context.imageAdapter;
            ArrayList images = imageAdapter.images;
            // Uris beyond the adapter's maxImages limit are skipped. For example, with a limit of
            // 5 and 3 images already added, picking 4 adds only the first 2.
            if (images.size() >= imageAdapter.maxImages) continue;
            images.add(new PendingImage(null, uri));
            imageAdapter.notifyDataSetChanged();
        }
    }

    // ── OnPositionClickListener (remove image) ───────────────────────────────

    @Override
    public void onPositionClick(int position) {
        activity.imageAdapter.removeAt(position);
    }
}
