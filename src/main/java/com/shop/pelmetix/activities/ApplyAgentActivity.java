/*
 * Runs the agent application screen. A logged-out session finishes the activity at once. Otherwise
 * it binds the form views and wires each control to its own ApplyAgentClickListener or
 * SameAsOwnerListener instance, built with this activity and a distinct integer, then requests the
 * agent terms through RealEstateRepository. Image picks come back through the two launchers to
 * ApplyAgentImagePickListener. Whether submit is enabled depends on three shared values: the terms
 * check box, idCardPath, and whether submitProgress is visible; setSubmitting and
 * updateSubmitState both read these.
 */
package com.shop.pelmetix.activities;

import app.listeners.ApplyAgentClickListener;
import app.listeners.ApplyAgentImagePickListener;
import app.listeners.CancellableCallActivity;
import app.network.ResponseHandler;
import app.res.LayoutRes;
import app.res.ViewIds;

import app.handlers.SameAsOwnerListener;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import d0.G_2;
import app.api.ApiService;

public class ApplyAgentActivity extends CancellableCallActivity {

    /**
     * Given the value 0 in the static initializer below rather than at the declaration.
     */
    public static final int DEFAULT_VALUE;

    public MaterialToolbar toolbar;
    public RealEstateRepository repository;

    public TextInputEditText agencyNameInput;
    public TextInputEditText phoneInput;
    public TextInputEditText licenseInput;
    public TextInputEditText nationalIdInput;
    public TextInputEditText cityInput;
    public TextInputEditText provinceInput;
    public TextInputEditText addressInput;
    public TextInputEditText neighborhoodInput;
    public MaterialButton submitButton;
    public MaterialButton licenseImageButton;
    public MaterialButton idCardImageButton;
    public TextView licenseStatusView;
    public TextView idCardStatusView;
    public TextView viewTermsButton;
    public TextView termsLabel;
    public CheckBox termsCheckBox;
    public ProgressBar submitProgress;

    public FrameLayout licensePreviewLayout;
    public FrameLayout idCardPreviewLayout;
    public ImageView licensePreviewImage;
    public ImageView idCardPreviewImage;
    public ImageButton licenseClearButton;
    public ImageButton idCardClearButton;
    /**
     * These start null and 0 on each new instance, and nothing in this class itself assigns them
     * after construction.
     */
    public Uri licenseUri;
    public Uri idCardUri;
    public int uploadStep = 0;

    /**
     * idCardPath gates submission: while it is null, neither setSubmitting nor updateSubmitState
     * can enable the submit button. licensePath plays no part in that check.
     */
    public String licensePath = null;
    public String idCardPath = null;

    /**
     * Registered in a field initializer, during construction, which meets the AndroidX rule that
     * registerForActivityResult be called before the activity is started. Both launchers use the
     * same contract type and differ only in the integer passed to ApplyAgentImagePickListener: 1
     * here, 0 for the ID card.
     */
    public final ActivityResultLauncher licenseImagePicker = registerForActivityResult(
            new G_2(2),
            new ApplyAgentImagePickListener(this, 1)
    );

    public final ActivityResultLauncher idCardImagePicker = registerForActivityResult(
            new G_2(2),
            new ApplyAgentImagePickListener(this, 0)
    );

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Turning busy on always disables the button. Turning it off re-derives enablement from the
     * terms box and idCardPath, so if no ID card is chosen the button stays disabled. The progress
     * visibility set here is what updateSubmitState later reads as the in-flight flag.
     */
    public final void setSubmitting(boolean isSubmitting) {
        submitProgress.setVisibility(isSubmitting ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!isSubmitting && termsCheckBox.isChecked() && idCardPath != null);
        submitButton.setText(isSubmitting ? "در حال ارسال..." : "ثبت درخواست");
    }

    public final void updateSubmitState() {
        boolean termsOk = termsCheckBox.isChecked();
        // فقط کارت ملی اجباری است
        boolean idCardOk = idCardPath != null;
        // Example: terms checked, idCardPath set and progress GONE gives enabled. The same inputs
        // while progress is VISIBLE give disabled, so toggling the check box mid-request cannot
        // re-enable submit.
        submitButton.setEnabled(termsOk && idCardOk && (submitProgress.getVisibility() != View.VISIBLE));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_apply_agent);

        SessionManager sessionManager = SessionManager.getInstance(getApplicationContext());
        // Checked before any view is bound. On a logged-out session the activity finishes and
        // returns, leaving every view field and repository null.
        if (!sessionManager.isLoggedIn()) {
            Toast.makeText(this, "برای ثبت درخواست ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        repository = RealEstateRepository.getInstance(getApplicationContext());

        toolbar = findViewById(ViewIds.toolbar);
        agencyNameInput = findViewById(ViewIds.etAgencyName);
        phoneInput = findViewById(ViewIds.etPhone);
        licenseInput = findViewById(ViewIds.etLicense);
        nationalIdInput = findViewById(ViewIds.etNationalId);
        cityInput = findViewById(ViewIds.etCity);
        provinceInput = findViewById(ViewIds.etProvince);
        addressInput = findViewById(ViewIds.etAddress);
        neighborhoodInput = findViewById(ViewIds.etNeighborhood);
        submitButton = findViewById(ViewIds.btnSubmit);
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
        termsCheckBox = findViewById(ViewIds.cbTerms);
        viewTermsButton = findViewById(ViewIds.btnViewTerms);
        termsLabel = findViewById(ViewIds.tvTermsLabel);

        toolbar.setNavigationOnClickListener(new ApplyAgentClickListener(this, 0));
        licenseImageButton.setOnClickListener(new ApplyAgentClickListener(this, 2));
        idCardImageButton.setOnClickListener(new ApplyAgentClickListener(this, 3));
        licenseClearButton.setOnClickListener(new ApplyAgentClickListener(this, 4));
        idCardClearButton.setOnClickListener(new ApplyAgentClickListener(this, 5));

        // Removing the key listener and focusability makes the field read-only, so the
        // neighborhood is set only through the click handler attached next.
        neighborhoodInput.setKeyListener(null);
        neighborhoodInput.setFocusable(false);
        neighborhoodInput.setFocusableInTouchMode(false);
        neighborhoodInput.setCursorVisible(false);
        neighborhoodInput.setOnClickListener(new ApplyAgentClickListener(this, 1));

        // استان و شهر - فقط یک‌بار ست شوند
        if (provinceInput.getText() == null || provinceInput.getText().toString().trim().isEmpty()) {
            provinceInput.setText("زنجان");
        }
        if (cityInput.getText() == null || cityInput.getText().toString().trim().isEmpty()) {
            cityInput.setText("زنجان");
        }

        // لینک مشاهده‌ی شرایط
        viewTermsButton.setOnClickListener(new ApplyAgentClickListener(this, 6));
        termsCheckBox.setOnCheckedChangeListener(new SameAsOwnerListener(this, 1));
        termsLabel.setOnClickListener(new ApplyAgentClickListener(this, 7));
        submitButton.setOnClickListener(new ApplyAgentClickListener(this, 8));

        // Starts disabled because neither the terms box nor idCardPath can be satisfied yet. The
        // terms request is sent only after all views are bound and wired.
        submitButton.setEnabled(false);
        repository.enqueue(((ApiService) repository.api).getAgentTerms(), new ResponseHandler(this, 17));
    }

    @Override
    public final void finish() {
        // The slide transition runs after super.finish on every finish, including the early one
        // for logged-out users.
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

}
