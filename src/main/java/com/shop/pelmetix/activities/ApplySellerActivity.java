/*
 * Runs the seller application screen. A logged-out session finishes the activity at once.
 * Otherwise it obtains the shared SellerRepository and binds the form, the two image previews and
 * the card for an already-submitted application. Each control gets its own
 * ApplySellerClickListener instance, built with this activity and a distinct integer. It then
 * requests any existing seller application with ResponseHandler. Image picks return through the
 * two launchers to SellerImagePickCallback. Unlike the agent screen, the submit button here
 * depends only on the busy state.
 */
package com.shop.pelmetix.activities;


import app.listeners.ApplySellerClickListener;
import app.listeners.CancellableCallActivity;
import app.listeners.SellerImagePickCallback;
import app.network.ResponseHandler;
import app.res.LayoutRes;
import app.res.ViewIds;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.shop.pelmetix.repository.SellerRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import d0.G_2;
import app.api.ApiService;
import compat.CompatHelper;

public class ApplySellerActivity extends CancellableCallActivity {

    public static final int DEFAULT_VALUE;

    public MaterialToolbar toolbar;
    public TextInputEditText storeNameInput, storePhoneInput, descriptionInput;
    public TextInputEditText provinceInput, cityInput, neighborhoodInput;
    public TextInputEditText addressInput, postalCodeInput, nationalIdInput, bankAccountInput, shebaInput;
    public MaterialButton submitButton;
    public MaterialButton licenseImageButton;
    public MaterialButton idCardImageButton;
    public TextView licenseStatusView;
    public TextView idCardStatusView;
    public ProgressBar submitProgress;

    // پیش‌نمایش انتخاب (قبل از ثبت)
    public FrameLayout licensePreviewLayout;
    public FrameLayout idCardPreviewLayout;
    public ImageView licensePreviewImage;
    public ImageView idCardPreviewImage;
    public ImageButton licenseClearButton;
    public ImageButton idCardClearButton;

    // Card that shows an already-submitted application
    public View existingCard;
    public TextView existingStatusView, existingStoreView, existingNoteView;

    public SellerRepository repository;
    public Uri licenseUri;
    public Uri idCardUri;
    /**
     * These start null and 0 on each new instance; this class itself assigns them no other value.
     */
    public int uploadStep = 0;

    /**
     * Created during construction, before the activity is started, as registerForActivityResult
     * requires. The license launcher passes 0 and the ID card launcher 1 to
     * SellerImagePickCallback, the reverse of the agent screen's numbering.
     */
    public final ActivityResultLauncher licenseImagePicker = registerForActivityResult(
            new G_2(2),
            new SellerImagePickCallback(this, 0));

    public final ActivityResultLauncher idCardImagePicker = registerForActivityResult(
            new G_2(2),
            new SellerImagePickCallback(this, 1));

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * When the field has no Editable, this returns an empty string without calling CompatHelper;
     * otherwise the text comes from CompatHelper.
     */
    public static String textOf(TextInputEditText text) {
        return text.getText() != null ? CompatHelper.getText(text) : "";
    }

    /**
     * Enables the button whenever not submitting. No image or field checks are made here.
     */
    public final void setSubmitting(boolean isSubmitting) {
        submitProgress.setVisibility(isSubmitting ? android.view.View.VISIBLE : android.view.View.GONE);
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
        setContentView(LayoutRes.activity_apply_seller);
        SessionManager sessionManager = SessionManager.getInstance(getApplicationContext());

        // Logged-out sessions finish before the repository and views are set, so those fields stay
        // null.
        if (!sessionManager.isLoggedIn()) {
            Toast.makeText(this, "برای ثبت درخواست ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Context appCtx = getApplicationContext();
        // Creates the shared repository lazily under the class lock. The null check, the
        // construction and the copy into repository all happen inside the lock, so concurrent
        // callers get the same object. The singleton is given the application context rather than
        // this activity.
        synchronized (SellerRepository.class) {
            if (SellerRepository.instance == null) {
                SellerRepository.instance = new SellerRepository(appCtx.getApplicationContext());
            }
            repository = SellerRepository.instance;
        }

        toolbar = findViewById(ViewIds.toolbar);
        storeNameInput = findViewById(ViewIds.etStoreName);
        storePhoneInput = findViewById(ViewIds.etStorePhone);
        descriptionInput = findViewById(ViewIds.etDescription);
        provinceInput = findViewById(ViewIds.etProvince);
        cityInput = findViewById(ViewIds.etCity);
        neighborhoodInput = findViewById(ViewIds.etNeighborhood);
        addressInput = findViewById(ViewIds.etAddress);
        postalCodeInput = findViewById(ViewIds.etPostalCode);
        nationalIdInput = findViewById(ViewIds.etNationalId);
        bankAccountInput = findViewById(ViewIds.etBankAccount);
        shebaInput = findViewById(ViewIds.etSheba);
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

        existingCard        = findViewById(ViewIds.cardExisting);
        existingStatusView  = findViewById(ViewIds.tvExistingStatus);
        existingStoreView   = findViewById(ViewIds.tvExistingStore);
        existingNoteView    = findViewById(ViewIds.tvExistingNote);

        toolbar.setNavigationOnClickListener(new ApplySellerClickListener(this, 0));
        licenseImageButton.setOnClickListener(new ApplySellerClickListener(this, 1));
        idCardImageButton.setOnClickListener(new ApplySellerClickListener(this, 2));

        licenseClearButton.setOnClickListener(new ApplySellerClickListener(this, 3));
        idCardClearButton.setOnClickListener(new ApplySellerClickListener(this, 4));

        // Made read-only and non-focusable, so the neighborhood is set only through the click
        // handler built with 6.
        neighborhoodInput.setKeyListener(null);
        neighborhoodInput.setFocusable(false);
        neighborhoodInput.setFocusableInTouchMode(false);
        neighborhoodInput.setCursorVisible(false);
        neighborhoodInput.setOnClickListener(new ApplySellerClickListener(this, 6));

        // Whitespace-only text counts as empty and is replaced with the default place name;
        // non-blank text is left as is.
        if (provinceInput.getText() == null || provinceInput.getText().toString().trim().isEmpty()) {
            provinceInput.setText("زنجان");
        }
        if (cityInput.getText() == null || cityInput.getText().toString().trim().isEmpty()) {
            cityInput.setText("زنجان");
        }

        submitButton.setOnClickListener(new ApplySellerClickListener(this, 5));

        // Sent last, after existingCard and its three text views are bound.
        repository.enqueue(((ApiService) repository.api).getSellerApplication(), new ResponseHandler(this, 18));
    }

}
