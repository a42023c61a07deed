/*
 * Runs the specialist application screen. A logged-out session finishes at once. Otherwise it
 * obtains the shared SpecialistRepository and binds the form, the image previews, a category
 * spinner with its retry button, and the card for a previous application. Each control gets its
 * own ApplySpecialistClickListener instance, built with this activity and a distinct integer. At
 * the end of onCreate two requests start together, one for categories and one for an existing
 * application, each with its own callback class. Nothing in this code fixes the order in which
 * they complete. selectCategory matches a category id against the spinner adapter's items.
 */
package com.shop.pelmetix.activities;


import app.listeners.SpecialistApplicationCallback;
import app.listeners.ApplySpecialistCategoriesCallback;
import app.listeners.ApplySpecialistClickListener;
import app.listeners.ApplySpecialistImageCallback;
import app.listeners.CancellableCallActivity;
import app.res.LayoutRes;
import app.res.ViewIds;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.models.SpecialistApplicationResponse;
import com.shop.pelmetix.models.SpecialistCategory;
import com.shop.pelmetix.repository.SpecialistRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import d0.G_2;

import java.util.ArrayList;
import app.api.ApiService;
import compat.CompatHelper;

public class ApplySpecialistActivity extends CancellableCallActivity {

    public static final int DEFAULT_VALUE;

    public MaterialToolbar toolbar;
    public SpecialistRepository repository;

    // فرم ورودی
    public TextInputEditText fullNameInput;
    public TextInputEditText phoneInput;
    public Spinner categorySpinner;
    public TextInputEditText nationalIdInput;
    public TextInputEditText provinceInput;
    public TextInputEditText cityInput;
    public TextInputEditText neighborhoodInput;
    public TextInputEditText addressInput;
    public TextInputEditText experienceYearsInput;
    public TextInputEditText descriptionInput;
    public MaterialButton licenseImageButton;
    public MaterialButton idCardImageButton;
    public TextView licenseStatusView;
    public TextView idCardStatusView;
    public ProgressBar submitProgress;

    public FrameLayout licensePreviewLayout;
    public FrameLayout idCardPreviewLayout;
    public ImageView licensePreviewImage;
    public ImageView idCardPreviewImage;
    public ImageButton licenseClearButton;
    public ImageButton idCardClearButton;

    public MaterialButton submitButton;
    public MaterialButton retryCategoriesButton;

    // کارت درخواست قبلی
    public View existingCard;
    public TextView existingStatusView, existingSpecialistView, existingNoteView;

    /**
     * These start null and 0 on a new instance; this class assigns them nothing further.
     */
    public Uri licenseUri;
    public Uri idCardUri;
    public int uploadStep = 0;
    /**
     * pendingCategory starts null and existingSpecialist is unset.
     */
    public String pendingCategory = null;

    public SpecialistApplicationResponse.SpecialistApplication existingSpecialist;

    /**
     * The list reference is final and never replaced; only its contents can change.
     * categoriesLoaded starts false.
     */
    public final ArrayList<SpecialistCategory> categories = new ArrayList<>();
    public boolean categoriesLoaded = false;

    /**
     * Registered during construction, as registerForActivityResult requires.
     * ApplySpecialistImageCallback gets 0 for the license and 1 for the ID card.
     */
    public final ActivityResultLauncher licenseImagePicker = registerForActivityResult(
            new G_2(2),
            new ApplySpecialistImageCallback(this, 0)
    );

    public final ActivityResultLauncher idCardImagePicker = registerForActivityResult(
            new G_2(2),
            new ApplySpecialistImageCallback(this, 1)
    );

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * When the field has no Editable, this returns an empty string without calling CompatHelper.
     */
    public static String textOf(TextInputEditText text) {
        return text.getText() != null ? CompatHelper.getText(text) : "";
    }

    /**
     * Selects the spinner row whose SpecialistCategory id equals catId. A null, zero or negative
     * id, a missing adapter, or an id with no matching row all leave the selection unchanged.
     * Example: for rows with ids 4, 9 and 12 and catId 9, position 1 is selected. The loop stops
     * at the first match, so duplicate ids resolve to the earliest row.
     */
    public final void selectCategory(Integer catId) {
        if (catId == null || catId <= 0) return;
        // The cast requires the spinner's adapter to be an ArrayAdapter, and the cast inside the
        // loop requires its items to be SpecialistCategory; anything else throws
        // ClassCastException.
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) categorySpinner.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            SpecialistCategory c = (SpecialistCategory) adapter.getItem(i);
            if (c != null && c.getId() == catId) {
                categorySpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Enables the button whenever not submitting, with no field or image checks made here.
     */
    public final void setSubmitting(boolean isSubmitting) {
        submitProgress.setVisibility(isSubmitting ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!isSubmitting);
        submitButton.setText(isSubmitting ? "در حال ارسال..." : "ثبت درخواست");
    }

    @Override
    public final void finish() {
        // Adds the slide transition on every finish, including the early one for logged-out users.
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_apply_specialist);
        // SESSION
        SessionManager sessionManager = SessionManager.getInstance(getApplicationContext());
        if (!sessionManager.isLoggedIn()) {
            Toast.makeText(this, "برای ثبت درخواست ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Double-checked creation: the unlocked check skips the lock once the singleton exists,
        // and the check inside the lock stops two callers from both constructing it. repository is
        // read after the lock is released.
        if (SpecialistRepository.instance == null) {
            synchronized (SpecialistRepository.class) {
                if (SpecialistRepository.instance == null) SpecialistRepository.instance = new SpecialistRepository(getApplicationContext());
            }
        }
        repository = SpecialistRepository.instance;

        // BIND
        toolbar = findViewById(ViewIds.toolbar);
        fullNameInput = findViewById(ViewIds.etFullName);
        phoneInput = findViewById(ViewIds.etPhone);
        categorySpinner = findViewById(ViewIds.spCategory);
        nationalIdInput = findViewById(ViewIds.etNationalId);
        provinceInput = findViewById(ViewIds.etProvince);
        cityInput = findViewById(ViewIds.etCity);
        neighborhoodInput = findViewById(ViewIds.etNeighborhood);
        addressInput = findViewById(ViewIds.etAddress);
        experienceYearsInput = findViewById(ViewIds.etExperienceYears);
        descriptionInput = findViewById(ViewIds.etDescription);
        licenseImageButton = findViewById(ViewIds.btnLicenseImage);
        idCardImageButton = findViewById(ViewIds.btnIdCardImage);
        licenseStatusView = findViewById(ViewIds.tvLicenseStatus);
        idCardStatusView = findViewById(ViewIds.tvIdCardStatus);
        submitProgress = findViewById(ViewIds.progressSubmit);

        licensePreviewLayout = findViewById(ViewIds.layoutLicensePreview);
        idCardPreviewLayout = findViewById(ViewIds.layoutIdCardPreview);
        licensePreviewImage = findViewById(ViewIds.imgLicensePreview);
        idCardPreviewImage = findViewById(ViewIds.imgIdCardPreview);
        licenseClearButton = findViewById(ViewIds.btnLicenseClear);
        idCardClearButton = findViewById(ViewIds.btnIdCardClear);

        submitButton = findViewById(ViewIds.btnSubmit);
        retryCategoriesButton = findViewById(ViewIds.btnRetryCategories);

        existingCard = findViewById(ViewIds.cardExisting);
        existingStatusView = findViewById(ViewIds.tvExistingStatus);
        existingSpecialistView = findViewById(ViewIds.tvExistingSpecialist);
        existingNoteView = findViewById(ViewIds.tvExistingNote);

        // LISTENERS
        toolbar.setNavigationOnClickListener(new ApplySpecialistClickListener(this, 0));
        licenseImageButton.setOnClickListener(new ApplySpecialistClickListener(this, 1));
        idCardImageButton.setOnClickListener(new ApplySpecialistClickListener(this, 2));

        licenseClearButton.setOnClickListener(new ApplySpecialistClickListener(this, 3));
        idCardClearButton.setOnClickListener(new ApplySpecialistClickListener(this, 4));

        // Made read-only and non-focusable, so the neighborhood is set only through the click
        // handler built with 7.
        neighborhoodInput.setKeyListener(null);
        neighborhoodInput.setFocusable(false);
        neighborhoodInput.setFocusableInTouchMode(false);
        neighborhoodInput.setCursorVisible(false);
        neighborhoodInput.setOnClickListener(new ApplySpecialistClickListener(this, 7));

        // Whitespace-only text counts as empty and gets the default place name; non-blank text is
        // kept.
        if (provinceInput.getText() == null || provinceInput.getText().toString().trim().isEmpty()) provinceInput.setText("زنجان");
        if (cityInput.getText() == null || cityInput.getText().toString().trim().isEmpty()) cityInput.setText("زنجان");

        retryCategoriesButton.setOnClickListener(new ApplySpecialistClickListener(this, 5));
        submitButton.setOnClickListener(new ApplySpecialistClickListener(this, 6));

        // The retry button starts hidden each time the screen is created, before the categories
        // request is sent.
        retryCategoriesButton.setVisibility(View.GONE);
        // Both requests are enqueued back to back, and nothing here orders their responses.
        repository.enqueue(((ApiService) repository.api).getSpecialistCategories(), new ApplySpecialistCategoriesCallback(this));
        repository.enqueue(((ApiService) repository.api).getSpecialistApplication(), new SpecialistApplicationCallback(this));
    }

}
