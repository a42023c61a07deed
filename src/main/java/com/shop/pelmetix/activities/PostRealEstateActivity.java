/*
 * Runs the form for posting a real-estate listing. onCreate requires a login, binds the many
 * inputs and wires up the image picker, the deed-type spinner and the read-only city and
 * neighbourhood fields. It then gives submission to PostRealEstateSubmitListener along with the
 * agent-mode flag from the intent. Choices made in pickers and chips are kept in public fields
 * that listeners write. parseIntOrNull turns optional numeric text into an Integer or null, and
 * setSubmitting switches the form between sending and idle.
 */
package com.shop.pelmetix.activities;


import app.res.ViewIds;
import app.res.LayoutRes;

import app.listeners.CancellableCallActivity;
import app.listeners.PostRealEstateSubmitListener;
import app.listeners.PostRealEstateListener;
import app.listeners.PostRealEstateClickListener;
import app.listeners.SpinnerSelectionListener2;

import app.adapter.ImagePickerAdapter;

import d0.G_2;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.repository.LocationRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import java.util.List;
import compat.CompatHelper;

/**
 * Screen: Post a real estate listing.
 */
public class PostRealEstateActivity extends CancellableCallActivity {

    /**
     * deedTypeLabels and deedTypeKeys are parallel arrays of eight entries each. Spinner position
     * i shows deedTypeLabels[i] and matches deedTypeKeys[i], and position 0 pairs with the empty
     * key. Both arrays must keep the same length and order.
     */
    public static final String[] deedTypeLabels = {
        "بدون سند", "قولنامه‌ای", "تک‌برگ", "منگوله‌دار",
        "سند رسمی", "اوراقی", "مشاع", "ازال"
    };
    public static final String[] deedTypeKeys = {
        "", "qolnamei", "tak_barg", "mangole_dar",
        "sanad_rasmi", "oraghi", "mosha", "azal"
    };

    // ── Views ────────────────────────────────────────────────────────
    public MaterialToolbar toolbar;
    public RecyclerView imagesRecycler;
    public ChipGroup transactionGroup, propertyTypeGroup;
    public TextInputEditText titleInput, priceInput, areaInput, bedroomsInput,
            floorInput, totalFloorsInput, yearBuiltInput, descriptionInput;
    public TextInputEditText cityInput, neighborhoodInput, addressInput;
    public MaterialCheckBox negotiableCheckBox, parkingCheckBox, elevatorCheckBox,
            storageCheckBox, balconyCheckBox;
    public Spinner deedTypeSpinner;
    public MaterialButton submitButton;
    public ProgressBar progressBar;

    // ── Data ─────────────────────────────────────────────────────────
    public ImagePickerAdapter imageAdapter;
    public RealEstateRepository agentRepository;
    public LocationRepository listingRepository;
    public SessionManager sessionManager;

    public String selectedTransaction = "";
    /**
     * Stays 0 when no saved city is found, even though the city field still shows the default
     * name.
     */
    public int    selectedCityId = 0;
    public int    selectedPropertyType = -1;
    public String selectedDeedType = "";
    /** The picked neighborhood, set by FormFieldUpdater and sent as region and region_id. */
    public int    selectedRegionId = 0;
    /**
     * null until a neighbourhood is picked, with selectedRegionId left at 0.
     */
    public String selectedRegion = null;

    // ── Image selection ─────────────────────────────────────────────
    public List pendingImages = null;

    /**
     * Registered while the activity is being built, before it is started, as the Activity Result
     * API requires.
     */
    public final androidx.activity.result.ActivityResultLauncher pickImageLauncher =
            registerForActivityResult(new G_2(2), new PostRealEstateListener(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_post_real_estate);

        // Kept as a field because onCreate reads the saved city from its prefs further down.
        sessionManager = SessionManager.getInstance(getApplicationContext());
        // Ends onCreate early, so no views are bound and no listeners are attached without a
        // session.
        if (!sessionManager.isLoggedIn()) {
            Toast.makeText(this, "برای ثبت آگهی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        agentRepository   = RealEstateRepository.getInstance(getApplicationContext());
        listingRepository = LocationRepository.getInstance(getApplicationContext());
        // Read here; it sets the title and button label and is passed to the submit listener.
        boolean agentMode = getIntent().getBooleanExtra("extra_agent_mode", false);

        // ── Bind views ──────────────────────────────────────────────
        toolbar           = (MaterialToolbar) findViewById(ViewIds.toolbar);
        imagesRecycler    = (RecyclerView) findViewById(ViewIds.rvImages);
        transactionGroup  = (ChipGroup) findViewById(ViewIds.chipGroupTransaction);
        propertyTypeGroup = (ChipGroup) findViewById(ViewIds.chipGroupProperty);
        titleInput        = (TextInputEditText) findViewById(ViewIds.etTitle);
        priceInput        = (TextInputEditText) findViewById(ViewIds.etPrice);
        areaInput         = (TextInputEditText) findViewById(ViewIds.etArea);
        bedroomsInput     = (TextInputEditText) findViewById(ViewIds.etBedrooms);
        floorInput        = (TextInputEditText) findViewById(ViewIds.etFloor);
        totalFloorsInput  = (TextInputEditText) findViewById(ViewIds.etTotalFloors);
        yearBuiltInput    = (TextInputEditText) findViewById(ViewIds.etYearBuilt);
        descriptionInput  = (TextInputEditText) findViewById(ViewIds.etDescription);
        cityInput         = (TextInputEditText) findViewById(ViewIds.etCity);
        neighborhoodInput = (TextInputEditText) findViewById(ViewIds.etNeighborhood);
        addressInput      = (TextInputEditText) findViewById(ViewIds.etAddress);
        negotiableCheckBox= (MaterialCheckBox) findViewById(ViewIds.cbNegotiable);
        parkingCheckBox   = (MaterialCheckBox) findViewById(ViewIds.cbParking);
        elevatorCheckBox  = (MaterialCheckBox) findViewById(ViewIds.cbElevator);
        storageCheckBox   = (MaterialCheckBox) findViewById(ViewIds.cbStorage);
        balconyCheckBox   = (MaterialCheckBox) findViewById(ViewIds.cbBalcony);
        deedTypeSpinner   = (Spinner) findViewById(ViewIds.spinnerDeedType);
        submitButton      = (MaterialButton) findViewById(ViewIds.btnSubmit);
        progressBar       = (ProgressBar) findViewById(ViewIds.progressSubmit);

        // Navigation, neighbourhood and city taps all use PostRealEstateClickListener and are told
        // apart by the number passed in.
        toolbar.setNavigationOnClickListener(new PostRealEstateClickListener(this, 0));

        // ── Image picker ────────────────────────────────────────────
        imageAdapter = new ImagePickerAdapter(
                new PostRealEstateListener(this),
                new PostRealEstateListener(this));
        CompatHelper.applyLinearLayout(imagesRecycler, 0);
        imagesRecycler.setAdapter(imageAdapter);

        // ── Deed type spinner ────────────────────────────────────────
        ArrayAdapter<String> deedAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, deedTypeLabels);
        deedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deedTypeSpinner.setAdapter(deedAdapter);
        // The selection listener is attached after the adapter, so it receives positions that
        // match deedTypeLabels.
        deedTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(this, 0));

        // City field: non-editable + click
        cityInput.setKeyListener(null);
        cityInput.setFocusable(false);
        cityInput.setFocusableInTouchMode(false);
        cityInput.setCursorVisible(false);
        // Like the neighbourhood field below, the city field accepts no typing and opens its
        // picker on a tap.
        cityInput.setOnClickListener(new PostRealEstateClickListener(this, 2));

        // Neighborhood field: non-editable + click
        neighborhoodInput.setKeyListener(null);
        neighborhoodInput.setFocusable(false);
        neighborhoodInput.setFocusableInTouchMode(false);
        neighborhoodInput.setCursorVisible(false);
        neighborhoodInput.setOnClickListener(new PostRealEstateClickListener(this, 1));

        // Pre-fill the saved city, else the default city
        int savedCityId = sessionManager.prefs.getInt("selected_city_id", 0);
        String savedCityName = sessionManager.prefs.getString("selected_city_name", null);
        if (savedCityId > 0 && savedCityName != null) {
            selectedCityId = savedCityId;
            cityInput.setText(savedCityName);
        } else {
            cityInput.setText("زنجان");
        }

        // ── Agent mode ───────────────────────────────────────────────
        if (agentMode) {
            toolbar.setTitle("ثبت آگهی ملک (املاکی)");
            submitButton.setText("ثبت و انتشار فوری");
        }

        // ── Submit ───────────────────────────────────────────────────
        submitButton.setOnClickListener(new PostRealEstateSubmitListener(this, agentMode));
    }

    // ── Submit ───────────────────────────────────────────────────────
    public static Integer parseIntOrNull(String s) {
        // null or blank input gives null. Otherwise the text is trimmed, its digits are normalised
        // by FormatUtils and the result is parsed. Input that cannot be parsed, or a number too
        // large for an int, also gives null. For example, "  12 " gives 12 and "12a" gives null.
        if (s == null || s.trim().isEmpty()) return null;
        try { return Integer.parseInt(FormatUtils.normalizeDigits(s.trim())); }
        catch (NumberFormatException e) { return null; }
    }

    public final void setSubmitting(boolean submitting) {
        // Shows progress and disables submit while sending. The idle label is chosen again from
        // the intent extra, so it matches agent mode.
        progressBar.setVisibility(submitting ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!submitting);
        // The idle label matches the one onCreate set, including the agent-mode label.
        submitButton.setText(submitting ? "در حال ارسال..."
                : getIntent().getBooleanExtra("extra_agent_mode", false) ? "ثبت و انتشار فوری" : "ثبت آگهی");
    }

    @Override
    public final void finish() {
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

}
