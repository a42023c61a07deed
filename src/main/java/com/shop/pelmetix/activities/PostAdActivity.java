/*
 * Runs the form for creating an ad, or for editing one when the intent carries an ad id above
 * zero. onCreate checks the login, binds the views and attaches numbered PostAdClickListener and
 * PostAdCallbacks instances to buttons, the image adapter and the result launchers. It then queues
 * a category request and, in edit mode, a request for the ad, with the form locked through
 * setSubmitting(true) until that load is handled. launchCropForEdit records the slot being cropped
 * in cropIndex before it starts UCrop through cropLauncher. categories and categoryNames are read
 * together by index, so they have to stay aligned.
 */
package com.shop.pelmetix.activities;

import app.handlers.SameAsOwnerListener;

import app.res.ViewIds;
import app.res.LayoutRes;

import app.listeners.CancellableCallActivity;
import app.listeners.PostAdClickListener;
import app.listeners.PostAdCallbacks;
import app.listeners.PostAdRef;
import app.listeners.BackPressCallback;

import app.adapter.ImagePickerAdapter;


import d0.G_2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.repository.AdsRepository;
import com.shop.pelmetix.repository.LocationRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.SessionManager;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import app.api.ApiService;

/**
 * Create / edit an ad.
 */
public class PostAdActivity extends CancellableCallActivity {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public MaterialToolbar toolbar;
    public TextInputEditText titleInput, priceInput, cityInput, neighborhoodInput, locationInput, descriptionInput;
    public AutoCompleteTextView categoryInput;
    public RecyclerView imagesRecycler;
    public TextView imagesHint;
    public MaterialCheckBox negotiableCheckBox;
    public MaterialButton submitButton;
    public ProgressBar progressBar;

    public AdsRepository adRepository;

    public ImagePickerAdapter imageAdapter;

    public final AtomicInteger uploadCounter = new AtomicInteger(0);
    /**
     * Slot for the image being cropped; -1 means no slot. launchCropForEdit sets it before
     * starting UCrop and puts it back to -1 if the launch throws.
     */
    public int cropIndex = -1;
    /**
     * Goes up by one on each crop launch and becomes part of the cache file name, so each launch
     * gets its own output file.
     */
    public long cropFileCounter = 0;
    /**
     * Launchers are registered in field initialisers, so registration happens while the activity
     * is being built. The Activity Result API requires this to happen before the activity is
     * started.
     */
    public final androidx.activity.result.ActivityResultLauncher pickImageLauncher =
            registerForActivityResult(new G_2(2), new PostAdCallbacks(this, 5));

    public final androidx.activity.result.ActivityResultLauncher cropLauncher =
            registerForActivityResult(new G_2(5), new PostAdCallbacks(this, 6));
    // ─── Edit mode state ──────────────────────────────────────────────
    public int editingAdId = -1;
    public Ad editingAd;

    // ─── Submitting state ──────────────────────────────────────────────
    public boolean isSubmitting = false;
    /**
     * Turned off by setSubmitting(true) and back on by setSubmitting(false), so this handler only
     * sees back presses while no request is running.
     */
    public BackPressCallback backCallback;

    // ─── Data state ────────────────────────────────────────────────────
    public int pendingImageIndex = 0;

    public final androidx.activity.result.ActivityResultLauncher mapLauncher =
            registerForActivityResult(new G_2(5), new PostAdCallbacks(this, 7));

    public int selectedCategoryIndex = -1;
    /**
     * latitude and longitude stay null until a location is picked. openMapPicker passes them on
     * only when both are set and finite.
     */
    public Double latitude = null;
    public Double longitude = null;

    /**
     * Read by selectCategory using one shared index, so categories.get(i) and categoryNames.get(i)
     * must describe the same category.
     */
    public final ArrayList<AdCategory> categories = new ArrayList<>();
    public final ArrayList<String> categoryNames = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_post_ad);

        // Nothing is bound and no request is sent without a session. finish() plus return ends
        // onCreate before any view lookup.
        if (!SessionManager.getInstance(getApplicationContext()).isLoggedIn()) {
            Toast.makeText(this, "برای ثبت آگهی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        adRepository = AdsRepository.getInstance(getApplicationContext());
        LocationRepository.getInstance(getApplicationContext());

        // A missing extra gives -1. Any value of zero or less is treated as a new ad, and only a
        // positive id turns on edit mode.
        editingAdId = getIntent().getIntExtra("extra_ad_id", -1);

        // ── View bindings ─────────────────────────────────────────────
        toolbar             = (MaterialToolbar) findViewById(ViewIds.toolbar);
        titleInput          = (TextInputEditText) findViewById(ViewIds.etTitle);
        priceInput          = (TextInputEditText) findViewById(ViewIds.etPrice);
        cityInput           = (TextInputEditText) findViewById(ViewIds.etCity);
        neighborhoodInput   = (TextInputEditText) findViewById(ViewIds.etNeighborhood);
        locationInput       = (TextInputEditText) findViewById(ViewIds.etLocation);
        // If the layout has no separate pick button, the location field's end icon opens the
        // picker instead. The check looks two parents up because a TextInputLayout wraps its edit
        // text in an inner container, so the edit text's direct parent is not the layout.
        MaterialButton btnPickLocation = (MaterialButton) findViewById(ViewIds.btnPickLocation);
        if (btnPickLocation == null && locationInput != null) {
            if (locationInput.getParent() != null && locationInput.getParent().getParent() instanceof TextInputLayout) {
                TextInputLayout til = (TextInputLayout) locationInput.getParent().getParent();
                til.setEndIconOnClickListener(new PostAdClickListener(this, 3));
            }
        } else if (btnPickLocation != null) {
            btnPickLocation.setOnClickListener(new PostAdClickListener(this, 4));
        }
        descriptionInput    = (TextInputEditText) findViewById(ViewIds.etDescription);
        imagesRecycler      = (RecyclerView) findViewById(ViewIds.rvImages);
        imagesHint          = (TextView) findViewById(ViewIds.tvImagesHint);
        progressBar         = (ProgressBar) findViewById(ViewIds.progressBar);
        categoryInput       = (AutoCompleteTextView) findViewById(ViewIds.actvCategory);
        negotiableCheckBox  = (MaterialCheckBox) findViewById(ViewIds.cbNegotiable);
        submitButton        = (MaterialButton) findViewById(ViewIds.btnSubmit);

        // ── Image picker adapter ──────────────────────────────────────
        imagesRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImagePickerAdapter();
        imageAdapter.pickListener = new PostAdCallbacks(this, 2);
        imageAdapter.removeListener = new PostAdCallbacks(this, 3);
        imageAdapter.primaryImage = new PostAdRef(this);
        imageAdapter.notifyDataSetChanged(); // Initial refresh
        imagesRecycler.setAdapter(imageAdapter);

        // ── Negotiable checkbox ───────────────────────────────────────
        negotiableCheckBox.setOnCheckedChangeListener(new SameAsOwnerListener(this, 3));

        // Has to run after imageAdapter and imagesHint are bound, because it reads the adapter's
        // list and writes the hint. With an empty list it shows a count of zero.
        updateImageCount();

        // ── Toolbar ──────────────────────────────────────────────────
        toolbar.setNavigationOnClickListener(new PostAdClickListener(this, 2));

        // ── Category AutoCompleteTextView: non-editable + click ───────
        categoryInput.setKeyListener(null);
        // With no key listener and no focus, a tap goes straight to the click listener. The
        // keyboard never opens, and the field can only be filled from the list of choices.
        categoryInput.setFocusable(false);
        categoryInput.setFocusableInTouchMode(false);
        categoryInput.setCursorVisible(false);
        categoryInput.setOnClickListener(new PostAdClickListener(this, 0));

        // ── City field: fixed, non-editable ──────────────────────────
        cityInput.setKeyListener(null);
        // The city is fixed. Its text is set to a constant, and removing the click listener means
        // tapping it does nothing.
        cityInput.setFocusable(false);
        cityInput.setFocusableInTouchMode(false);
        cityInput.setCursorVisible(false);
        cityInput.setText("زنجان");
        cityInput.setOnClickListener(null);

        // ── Neighborhood field: non-editable + click ──────────────────
        neighborhoodInput.setKeyListener(null);
        neighborhoodInput.setFocusable(false);
        neighborhoodInput.setFocusableInTouchMode(false);
        neighborhoodInput.setCursorVisible(false);
        neighborhoodInput.setOnClickListener(new PostAdClickListener(this, 5));

        submitButton.setOnClickListener(new PostAdClickListener(this, 1));
        // Register back press handler
        backCallback = new BackPressCallback(this, 17);
        // Passing the activity as LifecycleOwner removes the callback automatically when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // Default city
        if (editingAdId <= 0) {
            cityInput.setText("زنجان");
        }

        // Categories are requested in both modes; in edit mode this is queued before the ad
        // itself.
        adRepository.enqueueCall(((ApiService) adRepository.primary).getAdCategories(), new PostAdCallbacks(this, 4));

        // ── Edit mode: load the ad ────────────────────────────────────
        if (editingAdId > 0) {
            toolbar.setTitle("ویرایش آگهی");
            submitButton.setText("ذخیره تغییرات");
            // Locks the form while the ad loads. This shows the progress bar, disables submit and
            // turns off backCallback until setSubmitting(false) runs.
            setSubmitting(true);
            adRepository.enqueueCall(((ApiService) adRepository.primary).getAd(editingAdId), new PostAdCallbacks(this, 0));
        }
    }

    /** Returns the field's text, or an empty string when it has none. */
    public static String textOf(TextInputEditText et) {
        // et must be non-null. A null Editable, which is different from an empty one, gives "".
        return et.getText() != null ? et.getText().toString() : "";
    }

    /**
     * Linear search by category id. If nothing matches, including before categories have loaded,
     * the field is left as it is. The second argument, false, sets the text without filtering the
     * dropdown.
     */
    public final void selectCategory(int categoryId) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == categoryId) {
                categoryInput.setText(categoryNames.get(i), false);
                return;
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════
    //  Image cropping
    // ══════════════════════════════════════════════════════════════════

    /** Launch UCrop for an image; position is the list index to replace, or -1. */
    public final void launchCropForEdit(Uri sourceUri, int position) {
        // Stored before the launch so the chosen slot is still known after UCrop returns, and
        // reset below if the launch fails.
        cropIndex = position;
        Bundle options = new Bundle();
        options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        options.putInt("com.yalantis.ucrop.CompressionQuality", 90);
        options.putInt("com.yalantis.ucrop.ToolbarColor", Color.parseColor("#FF5722"));
        options.putInt("com.yalantis.ucrop.StatusBarColor", Color.parseColor("#E64A19"));
        options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", Color.WHITE);
        options.putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", Color.WHITE);
        options.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", Color.parseColor("#FF5722"));
        options.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
        options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
        options.putBoolean("com.yalantis.ucrop.ShowCropGrid", true);
        options.putBoolean("com.yalantis.ucrop.ShowCropFrame", true);

        // Millis plus the counter keep names unique even for two crops in the same millisecond,
        // e.g. pelmetix_crop_<millis>_0.jpg then pelmetix_crop_<millis>_1.jpg.
        File destFile = new File(getCacheDir(), "pelmetix_crop_" + System.currentTimeMillis() + "_" + (cropFileCounter++) + ".jpg");
        // Prefer a FileProvider content:// URI
        Uri destUri;
        try {
            destUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", destFile);
        } catch (IllegalArgumentException e) {
            // Fallback to file:// if FileProvider is not configured
            destUri = Uri.fromFile(destFile);
        }

        // The UCrop intent is built by hand from its extra keys. MaxSizeX and MaxSizeY at 1920 cap
        // the output to 1920 by 1920 pixels, and the style options are merged in with putAll.
        try {
            Intent uCropIntent = new Intent();
            Bundle args = new Bundle();
            args.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
            args.putParcelable("com.yalantis.ucrop.OutputUri", destUri);
            args.putInt("com.yalantis.ucrop.MaxSizeX", 1920);
            args.putInt("com.yalantis.ucrop.MaxSizeY", 1920);
            args.putAll(options);
            uCropIntent.setClass(this, UCropActivity.class);
            uCropIntent.putExtras(args);
            uCropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropLauncher.launch(uCropIntent);
        } catch (Exception e) {
            // Resetting here means a failed launch leaves no crop slot pending, so a later result
            // cannot be applied to a stale index.
            cropIndex = -1;
            Log.e("PostAdActivity", "launchCropForEdit failed", e);
            Toast.makeText(this, "امکان ویرایش تصویر وجود ندارد: " + e.getClass().getSimpleName(), Toast.LENGTH_LONG).show();
        }
    }

    public final void openMapPicker() {
        try {
            Intent intent = new Intent(this, MapPickerActivity.class);
            // NaN or infinite coordinates are left out, the same as missing ones, so in those
            // cases the picker gets no start point. Any exception from the launch is caught and
            // shown as a toast.
            if (latitude != null && longitude != null && Double.isFinite(latitude) && Double.isFinite(longitude)) {
                intent.putExtra("initial_lat", latitude);
                intent.putExtra("initial_lng", longitude);
            }
            mapLauncher.launch(intent);
        } catch (Exception e) {
            Toast.makeText(this, "انتخاب از نقشه در نسخه بعد فعال خواهد شد", Toast.LENGTH_SHORT).show();
        }
    }

    // ══════════════════════════════════════════════════════════════════
    //  Submitting state
    // ══════════════════════════════════════════════════════════════════

    public final void setSubmitting(boolean enabled) {
        // The idle label depends on editingAdId: positive ids get the edit label, and everything
        // else gets the new-ad label. The same method locks and unlocks the form.
        progressBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!enabled);
        submitButton.setText(enabled ? "در حال ارسال..."
                : (editingAdId > 0) ? "ذخیره تغییرات" : "ثبت آگهی");
        // Enable/disable back press callback
        if (backCallback != null) {
            backCallback.setEnabled(!enabled);
        }
    }

    // ══════════════════════════════════════════════════════════════════
    //  Image helpers
    // ══════════════════════════════════════════════════════════════════

    public final void updateImageCount() {
        // The count comes from the adapter's images list and is shown against a fixed maximum of
        // 10, with both numbers passed through FormatUtils.formatNumber.
        int count = imageAdapter.images.size();
        imagesHint.setText("تعداد عکس\u200cها: " + FormatUtils.formatNumber(count) +
                " از " + FormatUtils.formatNumber(10));
    }
}
