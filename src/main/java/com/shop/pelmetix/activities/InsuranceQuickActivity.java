package com.shop.pelmetix.activities;

import app.common.CallbackDispatcher;

import I4.C_2;
import I4.E_2;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ProgressListener;
import app.api.ProgressRequestBody;

import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.InsuranceImageClickListener;
import app.listeners.InsuranceQuickClickListener;
import app.listeners.InsuranceQuickListener;
import app.listeners.RadioCheckedListener;
import app.listeners.UploadRowViews;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import d.h;

import d0.G_2;

import com.shop.pelmetix.utils.SessionManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import com.shop.pelmetix.utils.FormatUtils;

/**
 * Quick insurance request form.
 *
 * Photo slots:
 *   - front_card
 *   - back_card
 *   - national_id
 *   - previous_policy (optional)
 *
 * Questions: plate changed, had claims, financial / bodily / driver claims,
 * plus a note. Photo paths, radio selections and the note are kept across
 * recreation through the saved instance state.
 */
public class InsuranceQuickActivity extends CancellableCallActivity {

    /**
     * Slot order is the index used by photos, slotViews, cardRowIds, slotTitleIds and the
     * "state_photo_slot_<index>" keys, so all of them must follow it. Index 3 is the optional
     * slot.
     */
    public static final String[] PHOTO_SLOTS = {
            "front_card", "back_card", "national_id", "previous_policy"
    };
    /**
     * A null entry means no photo is held for that slot.
     */
    public final File[] photos = new File[PHOTO_SLOTS.length];

    /**
     * Index of the photo slot currently waiting for the picker result,
     * or -1 if no picker is pending.
     */
    public int pendingSlot = -1;

    public final UploadRowViews[] slotViews = new UploadRowViews[PHOTO_SLOTS.length];
    public Call uploadCall;
    /**
     * One thread, so queued tasks run one at a time in submit order. onDestroy shuts it down.
     */
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public final h pickImageLauncher =
            t(new G_2(1),
                    new InsuranceQuickListener(this, 0));

    public ApiService repository;

    /**
     * Builds a multipart file part whose body reports upload progress.
     *
     * @param key       form field name
     * @param file      Local file to upload
     * @param mediaType media type of the file
     * @param listener  upload progress listener
     */
    public static E_2 createFilePart(String key, File file, C_2 mediaType, ProgressListener listener) {
        ProgressRequestBody body = new ProgressRequestBody(file, mediaType.type, new CallbackDispatcher(listener, 15));
        return E_2.a(key, file.getName(), body);
    }

    /**
     * Returns 1, 2 or 3 depending on which of the three given radio button ids
     * is checked in the group, or 0 if none of them is.
     */
    public static int getCheckedOption(RadioGroup radioGroup, int option1Id, int option2Id, int option3Id) {
        // getCheckedRadioButtonId returns -1 when nothing is checked, which matches none of the
        // options and yields 0.
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == option1Id) return 1;
        if (checkedId == option2Id) return 2;
        if (checkedId == option3Id) return 3;
        return 0;
    }

    /**
     * Reads the image behind the content URI once into memory, applies the EXIF
     * rotation, downsamples it so the longest edge is at most 1600px and saves it
     * as JPEG into the cache, lowering the quality step by step while the file is
     * larger than 1.5 MB. Falls back to the raw bytes if the image can't be decoded
     * or the compressed file ends up empty.
     *
     * @return the saved file, or null if the source could not be read at all
     */
    public final File compressAndSaveImage(Uri uri, int slotIndex) throws IOException {
        // slotIndex must be 0 to 3; anything else throws ArrayIndexOutOfBoundsException.
        String slotName = PHOTO_SLOTS[slotIndex];
        // A random UUID gives every pick its own file name, so picking again never overwrites an
        // earlier file. The images directory is created in onCreate; if it is missing, opening the
        // output stream throws.
        File uploadFile = new File(getCacheDir(), "images/quick_" + slotName + "_" + UUID.randomUUID() + ".jpg");

        // Single read of the URI into memory — every later step works from this byte[].
        byte[] imageBytes;
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            if (inputStream == null) return null;
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream(64 * 1024);
            byte[] chunk = new byte[8192];
            int count;
            while ((count = inputStream.read(chunk)) > 0) {
                byteOut.write(chunk, 0, count);
            }
            imageBytes = byteOut.toByteArray();
        }

        // No file has been opened yet, so an empty source leaves nothing behind in the cache.
        if (imageBytes == null || imageBytes.length == 0) return null;

        // Read the rotation from EXIF through a second stream over the same URI.
        int rotationDegrees = 0;
        // The first stream has already been read to the end and closed, so EXIF needs a fresh
        // stream.
        try (InputStream exifStream = getContentResolver().openInputStream(uri)) {
            if (exifStream != null) {
                int exifOrientation = new b0.h(exifStream).c();
                // Only the three plain rotations are handled; every other orientation value leaves
                // rotationDegrees at 0.
                if (exifOrientation == android.media.ExifInterface.ORIENTATION_ROTATE_90) {
                    rotationDegrees = 90;
                } else if (exifOrientation == android.media.ExifInterface.ORIENTATION_ROTATE_180) {
                    rotationDegrees = 180;
                } else if (exifOrientation == android.media.ExifInterface.ORIENTATION_ROTATE_270) {
                    rotationDegrees = 270;
                }
            }
        } catch (Exception exifEx) {
            // EXIF is best-effort: on failure the photo just stays un-rotated.
            Log.w("InsuranceQuickActivity", "Could not read EXIF orientation, skipping rotation: "
                    + exifEx.getMessage());
        }

        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        // A bounds-only decode allocates no pixels. Undecodable data leaves outWidth and outHeight
        // at -1, so the loop below never runs and the full decode returns null.
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, boundsOptions);

        int maxDimension = Math.max(boundsOptions.outWidth, boundsOptions.outHeight);
        final int MAX_DIMENSION = 1600;
        int sampleSize = 1;
        // Halves until the longest edge fits. For example, 4000 px: 4000 > 1600, 2000 > 1600, 1000
        // fits, so sampleSize is 4. For 3201 px, integer division gives 3201 / 2 = 1600, so
        // sampleSize is 2.
        while (maxDimension / sampleSize > MAX_DIMENSION) {
            sampleSize *= 2;
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Bitmap sourceBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, decodeOptions);
        // The fallback file holds the raw bytes, neither rotated nor resized, under the same .jpg
        // name.
        if (sourceBitmap == null) {
            // Not decodable — store the raw bytes instead.
            try (FileOutputStream fallbackOut = new FileOutputStream(uploadFile)) {
                fallbackOut.write(imageBytes);
                fallbackOut.flush();
            }
            return uploadFile;
        }

        // Apply the EXIF rotation; without one, rotatedBitmap is sourceBitmap itself.
        Bitmap rotatedBitmap = sourceBitmap;
        if (rotationDegrees != 0) {
            Matrix rotateMatrix = new Matrix();
            rotateMatrix.postRotate(rotationDegrees);
            Bitmap correctedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                    sourceBitmap.getWidth(), sourceBitmap.getHeight(), rotateMatrix, true);
            // createBitmap can return the source instance itself, and recycling it then would
            // destroy the only copy.
            if (correctedBitmap != sourceBitmap) {
                sourceBitmap.recycle();
                sourceBitmap = correctedBitmap;
            }
            rotatedBitmap = sourceBitmap;
        }

        try (FileOutputStream outStream = new FileOutputStream(uploadFile)) {
            // Quality goes 80, 70, 60, 50, 40, 30. The loop stops once the file is at most
            // 1,500,000 bytes, once quality reaches 30, or when compress fails. That makes at most
            // five retries.
            boolean success = rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
            outStream.flush();
            int quality = 80;
            // Each size check follows a flush, so length() counts every byte written so far.
            while (success && uploadFile.length() > 1_500_000 && quality > 30) {
                quality -= 10;
                uploadFile.delete();
                try (FileOutputStream retryStream = new FileOutputStream(uploadFile)) {
                    success = rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, retryStream);
                    retryStream.flush();
                }
            }
        }
        // Recycled only after the last compress; the bitmap is unusable from here on.
        rotatedBitmap.recycle();

        // An empty result falls back to the raw bytes, the same way an undecodable image does.
        if (uploadFile.length() == 0) {
            try (FileOutputStream fallbackOut = new FileOutputStream(uploadFile)) {
                fallbackOut.write(imageBytes);
                fallbackOut.flush();
            }
        }
        return uploadFile;
    }

    public final void setSubmitting(boolean isSubmitting) {
        MaterialButton submitButton = findViewById(ViewIds.btnSubmit);
        if (submitButton == null) return;
        // Disabling the button while a submit is running blocks a second tap from starting another
        // one.
        submitButton.setEnabled(!isSubmitting);
        submitButton.setText(isSubmitting
                ? getString(StringResources.insurance_quick_submitting)
                : getString(StringResources.insurance_quick_submit));
    }

    /**
     * Shows a thumbnail of the photo in its slot card and makes the remove
     * button visible.
     */
    public final void showPhotoPreview(int slotIndex, File file) {
        // Entries stay null until onCreate fills them, and the preview is then skipped without
        // error.
        UploadRowViews rowViews = slotViews[slotIndex];
        if (rowViews == null) return;

        // Decode just the bounds first so the sample size can be computed
        // on large camera photos
        BitmapFactory.Options boundsOption = new BitmapFactory.Options();
        boundsOption.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), boundsOption);

        int minDimension = Math.min(boundsOption.outWidth, boundsOption.outHeight);
        final int THUMBNAIL_SIZE = 200;
        // Example: a 3000 x 4000 photo gives 3000 / 200 = 15. The decoder rounds that down to 8,
        // giving 375 x 500. An undecodable file has -1 bounds, and Math.max keeps the size at 1.
        int sampleSize = Math.max(1, minDimension / THUMBNAIL_SIZE);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap previewBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        if (previewBitmap != null) {
            // Tint and padding are cleared so the photo shows in its own colours and fills the
            // card.
            rowViews.thumbnail.setImageTintList(null);
            rowViews.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            rowViews.thumbnail.setPadding(0, 0, 0, 0);
            rowViews.thumbnail.setImageBitmap(previewBitmap);
        }
        // The remove button is shown even if the preview could not be decoded, so the slot can
        // still be cleared.
        rowViews.removeButton.setVisibility(View.VISIBLE);
    }

    public final void showMessage(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Drives the per-photo ProgressBar (id={@code photoProgressBar}) and the
     * percentage TextView (id={@code tvPhotoPercent}) inside the slot's upload
     * overlay; at 100% the status text switches to "finishing".
     */
    public final void updateUploadProgress(int slotIndex, int percent) {
        UploadRowViews rowViews = slotViews[slotIndex];
        if (rowViews == null || rowViews.overlay == null) return;

        // Example: 105 shows as 100 and -3 shows as 0.
        int clampedPercent = Math.max(0, Math.min(100, percent));
        if (rowViews.progressBar != null) rowViews.progressBar.setProgress(clampedPercent, true);
        if (rowViews.percentText != null) {
            rowViews.percentText.setText(getString(StringResources.percent_format, FormatUtils.formatNumber(clampedPercent)));
        }
        // The status switches to "finishing" at 100 and is not set back by lower values here.
        if (clampedPercent >= 100 && rowViews.statusText != null) {
            rowViews.statusText.setText(StringResources.insurance_quick_status_finishing);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_insurance_quick);
        // Assigned before the login check, so the field is set even when the screen finishes right
        // away.
        repository = ApiClient.getApiService();

        // This screen requires a logged-in session.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Toast.makeText(this, StringResources.toast_insurance_login_required, Toast.LENGTH_LONG).show();
            finish();
            // Returning skips all view wiring. onDestroy still runs and finds every photo slot
            // null.
            return;
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this,5));

        MaterialToolbar toolbar = findViewById(ViewIds.toolbar);
        y(toolbar);
        if (x() != null) {
            x().q(true);
            x().u(StringResources.insurance_quick_title);
        }
        toolbar.setNavigationOnClickListener(new InsuranceQuickClickListener(this,0));

        findViewById(ViewIds.btnSubmit).setOnClickListener(new InsuranceQuickClickListener(this,1));

        // Same order as PHOTO_SLOTS.
        int[] cardRowIds = new int[]{
                ViewIds.cardFrontCard,
                ViewIds.cardBackCard,
                ViewIds.cardNationalId,
                ViewIds.cardPreviousPolicy
        };
        int[] slotTitleIds = new int[]{
                StringResources.insurance_quick_front_card,
                StringResources.insurance_quick_back_card,
                StringResources.insurance_quick_national_id,
                StringResources.insurance_quick_previous_policy
        };
        for (int slotIndex = 0; slotIndex < cardRowIds.length; slotIndex++) {
            View rowView = findViewById(cardRowIds[slotIndex]);
            UploadRowViews rowViews = new UploadRowViews();
            rowViews.thumbnail = rowView.findViewById(ViewIds.ivPhoto);
            rowViews.titleText = rowView.findViewById(ViewIds.tvTitle);
            rowViews.container = rowView.findViewById(ViewIds.tvOptionalTag);
            rowViews.selectButton = rowView.findViewById(ViewIds.btnSelect);
            rowViews.removeButton = rowView.findViewById(ViewIds.btnRemove);
            rowViews.overlay = rowView.findViewById(ViewIds.layoutUploadProgress);
            rowViews.progressBar = rowView.findViewById(ViewIds.photoProgressBar);
            rowViews.percentText = rowView.findViewById(ViewIds.tvPhotoPercent);
            rowViews.statusText = rowView.findViewById(ViewIds.tvStatus);
            rowViews.titleText.setText(getString(slotTitleIds[slotIndex]));
            // The previous-policy slot is marked as optional.
            if (slotIndex == 3) rowViews.container.setVisibility(View.VISIBLE);
            rowViews.selectButton.setOnClickListener(new InsuranceImageClickListener(this,slotIndex,0));
            rowViews.removeButton.setOnClickListener (new InsuranceImageClickListener(this,slotIndex,1));
            slotViews[slotIndex] = rowViews;
        }

        RadioGroup rgHadClaims          = findViewById(ViewIds.rgHadClaims);
        View layoutClaims = findViewById(ViewIds.layoutClaims);
        rgHadClaims.setOnCheckedChangeListener(new RadioCheckedListener(layoutClaims,2));

        // compressAndSaveImage writes into this directory, so it has to exist before the first
        // pick.
        File uploadDir = new File(getCacheDir(), "images");
        // Only a warning: saving a photo into this directory will fail on its own.
        if (!uploadDir.exists() && !uploadDir.mkdirs()) {
            Log.w("InsuranceQuickActivity", "Could not create cache/images directory");
        }

        // Restore the picked photos; a slot whose file no longer exists is cleared.
        if (savedInstanceState != null) {
            pendingSlot = savedInstanceState.getInt("state_pending_slot", -1);
            for (int slotIndex = 0; slotIndex < PHOTO_SLOTS.length; slotIndex++) {
                String savedPath = savedInstanceState.getString("state_photo_slot_" + slotIndex, null);
                if (savedPath != null) {
                    File savedFile = new File(savedPath);
                    if (savedFile.exists()) {
                        photos[slotIndex] = savedFile;
                        showPhotoPreview(slotIndex, savedFile);
                    } else {
                        photos[slotIndex] = null;
                    }
                }
            }
            // -1 is what getCheckedRadioButtonId saves for an unchecked group, and it is also the
            // default for a missing key. Either way the group is left unchecked.
            int savedR1 = savedInstanceState.getInt("state_rg_plate", -1);
            if (savedR1 != -1) ((RadioGroup) findViewById(ViewIds.rgPlateChanged)).check(savedR1);
            int savedR2 = savedInstanceState.getInt("state_rg_claims", -1);
            if (savedR2 != -1) ((RadioGroup) findViewById(ViewIds.rgHadClaims)).check(savedR2);
            int savedR3 = savedInstanceState.getInt("state_rg_financial", -1);
            if (savedR3 != -1) ((RadioGroup) findViewById(ViewIds.rgFinancialClaims)).check(savedR3);
            int savedR4 = savedInstanceState.getInt("state_rg_bodily", -1);
            if (savedR4 != -1) ((RadioGroup) findViewById(ViewIds.rgBodilyClaims)).check(savedR4);
            int savedR5 = savedInstanceState.getInt("state_rg_driver", -1);
            if (savedR5 != -1) ((RadioGroup) findViewById(ViewIds.rgDriverClaims)).check(savedR5);
            String savedNote = savedInstanceState.getString("state_note", "");
            if (savedNote != null && !savedNote.isEmpty())
                ((TextInputEditText) findViewById(ViewIds.etNote)).setText(savedNote);
        }
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts a running task and drops queued ones before the photo files are
        // deleted below.
        ioExecutor.shutdownNow();
        super.onDestroy();
        // Files are deleted only when the activity is really finishing. On recreation they stay,
        // so the paths saved in onSaveInstanceState still point at existing files.
        if (isFinishing()) {
            for (File f : photos) {
                if (f != null && f.exists()) f.delete();
            }
        }
    }

    // ── State Persistence ────────────────────────────────────────────────────

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state_pending_slot", pendingSlot);
        // Only slots whose file still exists are written. A missing key reads back as null on
        // restore, leaving the slot empty.
        for (int slotIndex = 0; slotIndex < PHOTO_SLOTS.length; slotIndex++) {
            if (photos[slotIndex] != null && photos[slotIndex].exists()) {
                outState.putString("state_photo_slot_" + slotIndex, photos[slotIndex].getAbsolutePath());
            }
        }
        outState.putInt("state_rg_plate",    ((RadioGroup) findViewById(ViewIds.rgPlateChanged)).getCheckedRadioButtonId());
        outState.putInt("state_rg_claims",   ((RadioGroup) findViewById(ViewIds.rgHadClaims)).getCheckedRadioButtonId());
        outState.putInt("state_rg_financial",((RadioGroup) findViewById(ViewIds.rgFinancialClaims)).getCheckedRadioButtonId());
        outState.putInt("state_rg_bodily",   ((RadioGroup) findViewById(ViewIds.rgBodilyClaims)).getCheckedRadioButtonId());
        outState.putInt("state_rg_driver",   ((RadioGroup) findViewById(ViewIds.rgDriverClaims)).getCheckedRadioButtonId());
        TextInputEditText noteEt = findViewById(ViewIds.etNote);
        outState.putString("state_note", noteEt.getText() != null ? noteEt.getText().toString() : "");
    }
}
