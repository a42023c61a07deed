/*
 * Drives a service-request form: onCreate gets ServicesViewModel, binds every input, chip group
 * and button, and wires click listeners that share this activity's fields. A category can arrive
 * preselected through the launching intent, or be picked from a two-column grid dialog that is
 * filled from the categories field. The category list is requested once through the view model's
 * repository, only when the list is still null and the network is available. Chip listeners and
 * form callbacks report back through fields such as urgency, categoryId and isSubmitting, which
 * setSubmitting and the chip builders also read.
 */
package com.shop.pelmetix.activities;


import G2.e;

import app.res.ViewIds;
import app.res.LayoutRes;
import app.res.StringResources;

import app.listeners.CancellableCallActivity;
import app.listeners.ServiceRequestFormClickListener;
import app.listeners.ServiceRequestFormCallbacks;
import app.listeners.ChipClickListener;
import app.listeners.TechnicalServicesSpanLookup;

import app.adapter.ShopAdapter;

import app.viewmodel.ServicesViewModel;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;

import d.h;

import d0.G_2;

import g.b_2;
import g.f_2;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import W0.g_2;

import app.api.ApiService;

import app.response.ResponseHandler;

import com.shop.pelmetix.repository.BaseRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import s4.d_2;
import s4.k_2;
import com.shop.pelmetix.utils.FormatUtils;
import compat.CompatHelper;

/**
 * ServiceRequestFormActivity
 * Form in which the user picks a service category, fills in the request details and submits it.
 */
public class ServiceRequestFormActivity extends CancellableCallActivity {
    /**
     * An input matches only if it is exactly "09" followed by nine digits, eleven digits in all;
     * "09123456789" matches, "9123456789" and "+989123456789" do not.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("09\\d{9}");


    public ServicesViewModel viewModel;

    public MaterialCardView    categoryCard;
    public TextView            categoryIcon;
    public TextView            categoryName;
    public TextInputEditText   titleInput;
    public TextInputEditText   descriptionInput;
    public TextInputEditText   cityInput;
    public TextInputEditText   addressInput;
    public TextInputEditText   phoneInput;
    public TextInputEditText   preferredDateInput;
    public TextInputEditText   budgetInput;
    public MaterialButton      submitButton;
    public MaterialButton      pickLocationButton;
    public TextView            selectedLocationView;
    public ChipGroup           preferredTimeGroup;
    public ChipGroup           urgencyGroup;
    public ProgressBar         submitProgress;

    /**
     * Stays -1 until a category is chosen; onCreate replaces it only with an intent id greater
     * than zero.
     */
    public long   categoryId       = -1;
    public String selectedCategoryName;
    public String selectedCategoryIcon;
    /**
     * Holds the chip value of the current urgency; its default equals the first urgency chip
     * value, so that chip starts checked.
     */
    public String urgency          = "normal";
    public String selectedCityName;
    public String selectedAddressText;
    public Double latitude;
    public Double longitude;
    /**
     * Kept in step with the button state by setSubmitting, so other code can read whether a submit
     * is in progress.
     */
    public boolean isSubmitting = false;
    /**
     * Set before the category request is sent, so this instance never sends it twice.
     */
    public boolean categoriesRequested = false;
    /**
     * A null value means the list has not been loaded; onCreate only requests categories while it
     * is null.
     */
    public List categories;
    /**
     * Holds the most recent category dialog built by showCategoryPicker; each call overwrites it.
     */
    public f_2 categoryDialog;
    /**
     * Built when the activity instance is constructed, before onCreate runs, with callbacks that
     * point back to this activity.
     */
    public final h locationPickerLauncher = t(new G_2(5), new ServiceRequestFormCallbacks(this));

    /**
     * Returns "" for a null field or a null text, so callers can trim or compare the result
     * without null checks.
     */
    public static String textOf(TextInputEditText field) {
        return (field == null || field.getText() == null) ? "" : CompatHelper.stringOf(field);
    }

    public final void prefillUserInfo() {
        // The city field is always overwritten with this fixed text, whatever it held before.
        cityInput.setText("زنجان");
        // The phone is prefilled only when the stored value is non-blank; it is trimmed before
        // formatting, so "  0912... " is formatted as "0912...".
        SessionManager sessionManager = SessionManager.getInstance(this);
        String storedPhone = sessionManager.prefs.getString("phone", null);
        boolean hasStoredPhone = storedPhone != null && !storedPhone.trim().isEmpty();
        if (hasStoredPhone) {
            phoneInput.setText(FormatUtils.formatPhone(storedPhone.trim()));
        }
    }

    /**
     * An empty or null icon leaves the icon view's previous text in place, while an empty name
     * falls back to the hint string, so the name view is never left blank.
     */
    public final void bindSelectedCategory() {
        boolean hasCategoryIcon = selectedCategoryIcon != null && !selectedCategoryIcon.isEmpty();
        if (hasCategoryIcon) {
            categoryIcon.setText(selectedCategoryIcon);
        }
        boolean hasCategoryName = selectedCategoryName != null && !selectedCategoryName.isEmpty();
        CharSequence nameText;
        if (hasCategoryName) {
            nameText = selectedCategoryName;
        } else {
            int fallbackTextId = StringResources.services_form_category_hint;
            nameText = getString(fallbackTextId);
        }
        categoryName.setText(nameText);
    }

    /**
     * Toggles the button, the progress bar and the button label together from one flag; passing
     * false restores the enabled button with the normal submit text.
     */
    public final void setSubmitting(boolean submitting) {
        isSubmitting = submitting;
        boolean canSubmit = !submitting;
        submitButton.setEnabled(canSubmit);
        int progressVisibility;
        if (submitting) {
            progressVisibility = View.VISIBLE;
        } else {
            progressVisibility = View.GONE;
        }
        submitProgress.setVisibility(progressVisibility);
        int textResId;
        if (submitting) {
            textResId = StringResources.services_form_submitting;
        } else {
            textResId = StringResources.services_form_submit;
        }
        String buttonText = getString(textResId);
        submitButton.setText(buttonText);
    }

    public final void buildPreferredTimeChips() {
        if (preferredTimeGroup == null) return;
        // Clearing first lets the method run again without duplicating chips.
        preferredTimeGroup.removeAllViews();
        // Values and label ids are matched by index, so both arrays must keep the same length and
        // order.
        String[] timeValues = new String[]{"morning", "afternoon", "evening", "night"};
        int[] timeLabelIds = new int[]{
                StringResources.services_form_preferred_time_morning,
                StringResources.services_form_preferred_time_afternoon,
                StringResources.services_form_preferred_time_evening,
                StringResources.services_form_preferred_time_night
        };
        for (int index = 0; index < timeValues.length; index++) {
            Chip chip = new Chip(this, null);
            String timeLabel = getString(timeLabelIds[index]);
            chip.setText(timeLabel);
            chip.setCheckable(true);
            chip.setClickable(true);
            String timeValue = timeValues[index];
            // Mode 0 marks a preferred-time chip; no chip here starts checked, unlike the urgency
            // group.
            chip.setOnClickListener(new ChipClickListener(this, chip, timeValue, 0));
            preferredTimeGroup.addView(chip);
        }
    }

    public final void buildUrgencyChips() {
        if (urgencyGroup == null) return;
        urgencyGroup.removeAllViews();
        // Mode 1 in the listener below marks an urgency chip; the value strings must match what
        // the urgency field holds.
        String[] urgencyValues = new String[]{"normal", "urgent"};
        int[] labelIds = new int[]{
                StringResources.services_form_urgency_normal,
                StringResources.services_form_urgency_urgent
        };
        for (int index = 0; index < urgencyValues.length; index++) {
            Chip chip = new Chip(this, null);
            String label = getString(labelIds[index]);
            chip.setText(label);
            chip.setCheckable(true);
            chip.setClickable(true);
            String urgencyValue = urgencyValues[index];
            // Only the chip whose value equals the current urgency is prechecked; with the default
            // "normal", the first chip is checked.
            if (urgencyValue.equals(urgency)) {
                chip.setChecked(true);
            }
            chip.setOnClickListener(new ChipClickListener(this, chip, urgencyValue, 1));
            urgencyGroup.addView(chip);
        }
    }

    public final void showCategoryPicker() {
        // Building a dialog on a finishing or destroyed activity is skipped.
        if (isFinishing() || isDestroyed()) return;
        RecyclerView grid = new RecyclerView(this, null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        float screenHeightFraction = 0.60f;
        // The grid height is capped at 60% of the screen; on a 2000 px tall screen it is 1200 px,
        // with width -1 meaning match parent.
        int maxHeightPx = (int) (screenHeight * screenHeightFraction);
        ViewGroup.LayoutParams gridParams = new ViewGroup.LayoutParams(-1, maxHeightPx);
        grid.setLayoutParams(gridParams);
        int gridColumns = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, gridColumns);
        ShopAdapter adapter = new ShopAdapter(new ServiceRequestFormCallbacks(this));
        List items = categories;
        // Copying the list means that later changes to categories do not alter the grid already
        // shown; a null list gives an empty grid.
        ArrayList gridItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
        adapter.target = gridItems;
        adapter.setCategories(gridItems);
        // The span lookup reads the adapter to decide how many of the two columns each item takes.
        TechnicalServicesSpanLookup spanLookup = new TechnicalServicesSpanLookup(adapter, 0);
        gridLayoutManager.setSpanSizeLookup(spanLookup);
        grid.setLayoutManager(gridLayoutManager);
        grid.setAdapter(adapter);
        e builder = new e(this);
        int titleResId = StringResources.services_form_pick_category;
        String dialogTitle = getString(titleResId);
        b_2 dialogParams = (b_2) builder.r;
        dialogParams.d = dialogTitle;
        dialogParams.r = grid;
        String cancelText = "انصراف";
        builder.h(cancelText, null);
        // The dialog object returned by the builder is stored in categoryDialog.
        f_2 dialog = builder.l();
        categoryDialog = dialog;
    }

    /**
     * Sets up the form in a fixed order: the view model, then the views, then the listeners and
     * chips, then the intent category and the prefilled user info, then the category request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_service_request_form);
        b0_2 vmStore = m();
        Y_2 vmFactory = i();
        g_2 provider = CompatHelper.createViewModelProvider(vmFactory, "factory", vmStore, vmFactory, j());
        d_2 viewModelClass = k_2.a(ServicesViewModel.class);
        String viewModelKey = viewModelClass.b();
        // A null class key leads to the exception in the else branch, so no view setup happens
        // without a view model.
        if (viewModelKey != null) {
            ServicesViewModel retrieved = (ServicesViewModel) provider.b(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModelKey);
            viewModel = retrieved;
            int toolbarId = ViewIds.toolbar;
            View toolbar = findViewById(toolbarId);
            // One listener class serves the back toolbar, the category card, the date field, the
            // submit button and the location button, told apart by the mode numbers 0 to 4.
            ServiceRequestFormClickListener backListener = new ServiceRequestFormClickListener(this, 0);
            toolbar.setOnClickListener(backListener);
            int cardId = ViewIds.cardCategory;
            View rawCard = findViewById(cardId);
            categoryCard = (MaterialCardView) rawCard;
            int iconId = ViewIds.tvCategoryIcon;
            View rawIcon = findViewById(iconId);
            categoryIcon = (TextView) rawIcon;
            int nameId = ViewIds.tvCategoryName;
            View rawName = findViewById(nameId);
            categoryName = (TextView) rawName;
            int titleId = ViewIds.etTitle;
            View rawTitle = findViewById(titleId);
            titleInput = (TextInputEditText) rawTitle;
            int descId = ViewIds.etDescription;
            View rawDesc = findViewById(descId);
            descriptionInput = (TextInputEditText) rawDesc;
            int cityId = ViewIds.etCity;
            View rawCity = findViewById(cityId);
            cityInput = (TextInputEditText) rawCity;
            int addressId = ViewIds.etAddress;
            View rawAddress = findViewById(addressId);
            addressInput = (TextInputEditText) rawAddress;
            int phoneId = ViewIds.etPhone;
            View rawPhone = findViewById(phoneId);
            phoneInput = (TextInputEditText) rawPhone;
            int dateId = ViewIds.etPreferredDate;
            View rawDate = findViewById(dateId);
            preferredDateInput = (TextInputEditText) rawDate;
            int budgetId = ViewIds.etBudget;
            View rawBudget = findViewById(budgetId);
            budgetInput = (TextInputEditText) rawBudget;
            int submitId = ViewIds.btnSubmit;
            View rawSubmit = findViewById(submitId);
            submitButton = (MaterialButton) rawSubmit;
            int progressId = ViewIds.progressSubmit;
            View rawProgress = findViewById(progressId);
            submitProgress = (ProgressBar) rawProgress;
            int locationBtnId = ViewIds.btnPickLocation;
            View rawLocationBtn = findViewById(locationBtnId);
            pickLocationButton = (MaterialButton) rawLocationBtn;
            int locationViewId = ViewIds.tvSelectedLocation;
            View rawLocationView = findViewById(locationViewId);
            selectedLocationView = (TextView) rawLocationView;
            int timeGroupId = ViewIds.chipGroupPreferredTime;
            View rawTimeGroup = findViewById(timeGroupId);
            preferredTimeGroup = (ChipGroup) rawTimeGroup;
            int urgencyGroupId = ViewIds.chipGroupUrgency;
            View rawUrgencyGroup = findViewById(urgencyGroupId);
            urgencyGroup = (ChipGroup) rawUrgencyGroup;
            ServiceRequestFormClickListener categoryClickListener = new ServiceRequestFormClickListener(this, 1);
            categoryCard.setOnClickListener(categoryClickListener);
            ServiceRequestFormClickListener dateClickListener = new ServiceRequestFormClickListener(this, 2);
            preferredDateInput.setOnClickListener(dateClickListener);
            MaterialButton btn = submitButton;
            btn.setOnClickListener(new ServiceRequestFormClickListener(this, 3));
            // The location button may be absent from the layout, so it gets a listener only when
            // it was found.
            if (pickLocationButton != null) {
                ServiceRequestFormClickListener locationClickListener = new ServiceRequestFormClickListener(this, 4);
                pickLocationButton.setOnClickListener(locationClickListener);
            }
            buildPreferredTimeChips();
            buildUrgencyChips();
            int defaultCategoryId = -1;
            long receivedCategoryId = getIntent().getLongExtra("category_id", defaultCategoryId);
            String receivedCategoryName = getIntent().getStringExtra("category_name");
            // Only a positive intent id preselects a category; its icon is cleared so
            // bindSelectedCategory keeps the layout's icon text.
            if (receivedCategoryId > 0) {
                this.categoryId = receivedCategoryId;
                selectedCategoryName = receivedCategoryName;
                selectedCategoryIcon = null;
                bindSelectedCategory();
                categoryCard.setVisibility(View.VISIBLE);
            } else {
                categoryCard.setVisibility(View.VISIBLE);
            }
            prefillUserInfo();
            // Load the category list once, only when online
            boolean categoriesNotLoaded = categories == null;
            // All three conditions must hold: no list yet, no earlier request from this instance,
            // and an available network; offline, nothing is sent.
            if (categoriesNotLoaded && !categoriesRequested && GeneralUtils.isNetworkAvailable(this)) {
                categoriesRequested = true;
                ServicesViewModel vm = this.viewModel;
                // The response handler is given this activity and mode 20, and the repository's
                // enqueueCall sends getSpecialistCategories with it.
                ResponseHandler handler = new ResponseHandler((Object) this, 20);
                BaseRepository repo = vm.repository;
                ApiService api = (ApiService) repo.primary;
                repo.enqueueCall(api.getSpecialistCategories(), handler);
            }
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }


}
