/*
 * Screen that edits the policyholder part of an insurance draft kept by InsuranceViewModel's
 * draftManager. K inflates the layout, binds the views and requests the view model. clear() then
 * fetches the draft store, sets up the dropdowns and digit filters, and fills each field from the
 * draft. reset() copies the fields back into the draft and saves it, and isValid() checks them and
 * marks errors on their layouts. The "same as owner" checkbox drives updateFieldStates() and makes
 * isValid() skip the identity checks while ticked. The bound views, draftStore and birthDate are
 * shared state, so clear() has to run before reset().
 */
package app.insurance.ui;

import app.listeners.ScreenActions;

import app.res.LayoutRes;
import app.res.ViewIds;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.InsuranceDraftStore;
import com.shop.pelmetix.utils.JalaliDateUtils;
import com.shop.pelmetix.utils.MobilePatterns;
import com.shop.pelmetix.utils.NationalCodePatterns;
import com.shop.pelmetix.utils.PersianNameValidator;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.ProvinceCities;

import app.viewmodel.InsuranceViewModel;
import app.handlers.SameAsOwnerListener;
import app.validation.ValidationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import compat.CompatHelper;

public class InsurancePolicyholderFragment extends d0.r_2 implements ScreenActions {

    public CheckBox sameAsOwnerCheckBox;
    public View identityCard;
    public TextInputEditText firstNameInput, lastNameInput, nationalIdInput,
            birthDateInput, mobileInput, postalCodeInput, addressInput, emailInput;
    public AutoCompleteTextView provinceInput, cityInput;
    public TextInputLayout mobileLayout, postalCodeLayout, provinceLayout, cityLayout, addressLayout;
    public TextInputLayout firstNameLayout, lastNameLayout, nationalIdLayout, birthDateLayout;
    
    /**
     * Assigned only in clear(), from the view model's draftManager, and null until then; reset()
     * reads it without a check.
     */
    public InsuranceDraftStore draftStore;
    /**
     * Birth date in the draft's own string form, which isValid() parses as yyyy-MM-dd in UTC. The
     * input shows a Jalali rendering instead, so reset() saves this field, not the input's text.
     */
    public String birthDate;

    @Override
    public final View K(LayoutInflater inflater, ViewGroup group) {
        // attachToRoot is false, so the view is not added to group here; the returned view is what
        // gets attached.
        View view = inflater.inflate(LayoutRes.fragment_insurance_policyholder, group, false);

        // Who is insured section
        sameAsOwnerCheckBox = view.findViewById(ViewIds.cbSameAsOwner);
        identityCard = view.findViewById(ViewIds.cardIdentity);
        
        // Identity section
        firstNameLayout = view.findViewById(ViewIds.tilFirstName);
        lastNameLayout = view.findViewById(ViewIds.tilLastName);
        nationalIdLayout = view.findViewById(ViewIds.tilNationalId);
        birthDateLayout = view.findViewById(ViewIds.tilBirthDate);
        firstNameInput = view.findViewById(ViewIds.etFirstName);
        lastNameInput = view.findViewById(ViewIds.etLastName);
        nationalIdInput = view.findViewById(ViewIds.etNationalId);
        birthDateInput = view.findViewById(ViewIds.etBirthDate);
        
        // Contact section
        mobileLayout = view.findViewById(ViewIds.tilMobile);
        mobileInput = view.findViewById(ViewIds.etMobile);
        
        // Address section
        postalCodeLayout = view.findViewById(ViewIds.tilPostalCode);
        postalCodeInput = view.findViewById(ViewIds.etPostalCode);
        provinceLayout = view.findViewById(ViewIds.tilProvince);
        provinceInput = view.findViewById(ViewIds.actvProvince);
        cityLayout = view.findViewById(ViewIds.tilCity);
        cityInput = view.findViewById(ViewIds.actvCity);
        addressLayout = view.findViewById(ViewIds.tilAddress);
        addressInput = view.findViewById(ViewIds.etAddress);
        // Only the input is kept in a field; nothing sets errors on the email layout, so its
        // reference stays local.
        TextInputLayout emailLayout = view.findViewById(ViewIds.tilEmail);
        emailInput = view.findViewById(ViewIds.etEmail);

        // Create the activity-scoped view model
        d0.u_2 activity = Y();
        b0_2 store = activity.m();
        Y_2 factory = activity.i();
        j0.c_2 extras = activity.j();
        // Built from the values that Y()'s m(), i() and j() return; the model that the call below
        // yields is discarded, and only clear() keeps a reference to it.
        W0.g_2 provider = new W0.g_2(store, factory, extras);
        s4.d_2 modelClass = s4.k_2.a(InsuranceViewModel.class);
        String qualifiedName = modelClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the fixed default-key prefix plus the qualified class name; clear() builds
        // the same key from the same sources.
        provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        return view;
    }

    @Override
    public final void clear() {
        // Returns early when t() yields null, leaving every field and draftStore unset.
        if (t() == null) return;
        
        // Get ViewModel and draft store from activity scope
        b.n_2 activity = Y();
        b0_2 store = activity.m();
        Y_2 factory = activity.i();
        // Built through CompatHelper instead of the constructor that K uses, but from the same
        // store, factory and j() values.
        W0.g_2 provider = CompatHelper.createViewModelProvider(factory, "factory", store, factory, activity.j());
        s4.d_2 modelClass = s4.k_2.a(InsuranceViewModel.class);
        String qualifiedName = modelClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Only the draftManager is kept; the view model itself is not stored on the fragment.
        draftStore = ((InsuranceViewModel) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).draftManager;
        Context context = Z();
        
        // Setup province dropdown
        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_dropdown_item_1line,
                new ArrayList<>(ProvinceCities.provinceCities.keySet()));
        // The items are the map's keys copied into a new list, so they appear in the map's own key
        // order.
        provinceInput.setAdapter(provinceAdapter);
        provinceInput.setOnItemClickListener(new DropdownItemClickListener(this, 0));
        
        // Setup city dropdown (empty until province selected)
        populateCities(null);
        
        // Setup input filters
        nationalIdInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new PersianDigitFilter()});
        // The length caps match the checks in isValid(): 10 characters for the national ID and the
        // postal code, and 11 for the mobile number.
        mobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), new PersianDigitFilter()});
        postalCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new PersianDigitFilter()});

        // Load existing draft
        InsuranceDraft draft = draftStore.getDraft();
        
        // Populate fields
        sameAsOwnerCheckBox.setOnCheckedChangeListener(null);
        sameAsOwnerCheckBox.setChecked(draft.isPolicyholderIsOwner());
        firstNameInput.setText(draft.getPolicyholderFirstName() != null ? draft.getPolicyholderFirstName() : "");
        lastNameInput.setText(draft.getPolicyholderLastName() != null ? draft.getPolicyholderLastName() : "");
        // The ID is stored in the draft with converted digits, and reset() converts it back in the
        // other direction before saving.
        nationalIdInput.setText(draft.getPolicyholderNationalId() != null ? FormatUtils.convertEnglishDigitsToFarsi(draft.getPolicyholderNationalId()) : "");
        birthDate = draft.getPolicyholderBirthDate();
        birthDateInput.setText(birthDate != null ? JalaliDateUtils.toJalaliDateString(birthDate) : "");
        mobileInput.setText(draft.getPolicyholderMobile() != null ? FormatUtils.convertEnglishDigitsToFarsi(draft.getPolicyholderMobile()) : "");
        postalCodeInput.setText(draft.getPolicyholderPostalCode() != null ? FormatUtils.convertEnglishDigitsToFarsi(draft.getPolicyholderPostalCode()) : "");
        // Passing false to setText on the dropdown sets the text without running the filter, so no
        // suggestion list pops up.
        provinceInput.setText(draft.getPolicyholderProvince() != null ? draft.getPolicyholderProvince() : "", false);
        // Must run before the city text is set, so the city adapter already holds the saved
        // province's cities.
        populateCities(draft.getPolicyholderProvince());
        cityInput.setText(draft.getPolicyholderCity() != null ? draft.getPolicyholderCity() : "", false);
        addressInput.setText(draft.getPolicyholderAddress() != null ? draft.getPolicyholderAddress() : "");
        emailInput.setText(draft.getPolicyholderEmail() != null ? draft.getPolicyholderEmail() : "");

        // Update field states based on "same as owner"
        updateFieldStates();

        // Reattached only after all fields are filled, so loading the draft never triggers it.
        sameAsOwnerCheckBox.setOnCheckedChangeListener(new SameAsOwnerListener(this, 4));

        // The end icon and a tap on the field itself both get a BirthDateClickListener, with
        // indexes 0 and 1.
        birthDateLayout.setEndIconOnClickListener(new BirthDateClickListener(this, 0));
        birthDateInput.setOnClickListener(new BirthDateClickListener(this, 1));
    }

    @Override
    public final void reset() {
        // Every field is written back, including identity fields while "same as owner" is ticked,
        // and all text is trimmed before saving.
        InsuranceDraft draft = draftStore.getDraft();
        draft.setPolicyholderIsOwner(sameAsOwnerCheckBox.isChecked());
        draft.setPolicyholderFirstName(firstNameInput.getText().toString().trim());
        draft.setPolicyholderLastName(lastNameInput.getText().toString().trim());
        draft.setPolicyholderNationalId(FormatUtils.convertFarsiDigitsToEnglish(nationalIdInput.getText().toString().trim()));
        draft.setPolicyholderBirthDate(birthDate);
        draft.setPolicyholderMobile(FormatUtils.convertFarsiDigitsToEnglish(mobileInput.getText().toString().trim()));
        draft.setPolicyholderPostalCode(FormatUtils.convertFarsiDigitsToEnglish(postalCodeInput.getText().toString().trim()));
        draft.setPolicyholderProvince(provinceInput.getText().toString().trim());
        draft.setPolicyholderCity(cityInput.getText().toString().trim());
        draft.setPolicyholderAddress(addressInput.getText().toString().trim());
        draft.setPolicyholderEmail(emailInput.getText().toString().trim());
        draftStore.saveDraft();
    }
    
    /**
     * When the box is ticked, the identity card is hidden and its fields cannot take focus;
     * unticking reverses every change.
     */
    public final void updateFieldStates() {
        boolean sameAsOwner = sameAsOwnerCheckBox.isChecked();
        
        // Hide/show identity card based on "same as owner"
        if (identityCard != null) {
            identityCard.setVisibility(sameAsOwner ? View.GONE : View.VISIBLE);
        }
        
        // Make identity fields non-editable when "same as owner" is checked
        firstNameInput.setFocusable(!sameAsOwner);
        firstNameInput.setFocusableInTouchMode(!sameAsOwner);
        firstNameInput.setLongClickable(!sameAsOwner);
        lastNameInput.setFocusable(!sameAsOwner);
        lastNameInput.setFocusableInTouchMode(!sameAsOwner);
        lastNameInput.setLongClickable(!sameAsOwner);
        nationalIdInput.setFocusable(!sameAsOwner);
        nationalIdInput.setFocusableInTouchMode(!sameAsOwner);
        nationalIdInput.setLongClickable(!sameAsOwner);
        // The birth date input keeps long-click; only focus and the calendar icon change for it.
        birthDateInput.setFocusable(!sameAsOwner);
        birthDateInput.setFocusableInTouchMode(!sameAsOwner);
        // Hide calendar icon when checked
        birthDateLayout.setEndIconVisible(!sameAsOwner);
    }

    /**
     * Replaces the city adapter with a fresh one each call. For example, a null province or one
     * missing from the map gives an empty list, so the dropdown offers nothing.
     */
    public final void populateCities(String selectedProvince) {
        List<String> cities;
        if (selectedProvince == null) {
            cities = Collections.emptyList();
        } else {
            cities = (List<String>) ProvinceCities.provinceCities.get(selectedProvince);
            if (cities == null) {
                cities = Collections.emptyList();
            }
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(Z(),
                android.R.layout.simple_dropdown_item_1line,
                new ArrayList<>(cities));
        cityInput.setAdapter(cityAdapter);
        // Index 1 tells the shared DropdownItemClickListener that this is the city dropdown, while
        // index 0 marks the province one.
        cityInput.setOnItemClickListener(new DropdownItemClickListener(this, 1));
    }

    @Override
    public final boolean isValid() {
        // Each check runs even after an earlier one fails, so every invalid field shows its error
        // at once; a passing field has its earlier error cleared.
        boolean valid = true;
        
        // Validate personal identity section
        if (!sameAsOwnerCheckBox.isChecked()) {
            ValidationResult firstNameValidation = PersianNameValidator.validateName(firstNameInput.getText().toString().trim());
            if (!firstNameValidation.valid) {
                firstNameLayout.setError(firstNameValidation.message);
                valid = false;
            } else {
                firstNameLayout.setError(null);
            }

            ValidationResult lastNameValidation = PersianNameValidator.validateName(lastNameInput.getText().toString().trim());
            if (!lastNameValidation.valid) {
                lastNameLayout.setError(lastNameValidation.message);
                valid = false;
            } else {
                lastNameLayout.setError(null);
            }

            ValidationResult nationalIdValidation = FcmHelper.validateNationalCode(nationalIdInput.getText().toString().trim());
            if (!nationalIdValidation.valid) {
                nationalIdLayout.setError(nationalIdValidation.message);
                valid = false;
            } else {
                nationalIdLayout.setError(null);
            }

            // Validate birth date with age restriction (18+)
            if (birthDate == null || birthDate.isEmpty()) {
                birthDateLayout.setError("تاریخ تولد را انتخاب کنید");
                valid = false;
            } else {
                // Calculate age
                long age = -1;
                try {
                    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
                    // The parser and both calendars use UTC, so the year, month and day fields are
                    // compared on one clock.
                    sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                    java.util.Date dob = sdf.parse(birthDate);
                    if (dob != null) {
                        java.util.Calendar birth = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
                        birth.setTime(dob);
                        java.util.Calendar now = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
                        if (!now.before(birth)) {
                            // Calendar years, less one if this year's birthday has not yet come.
                            age = now.get(java.util.Calendar.YEAR) - birth.get(java.util.Calendar.YEAR);
                            int nowMonth = now.get(java.util.Calendar.MONTH);
                            int birthMonth = birth.get(java.util.Calendar.MONTH);
                            // Example: with a year difference of 18, the same month, and today on
                            // day 19 against a birthday on day 20, age drops to 17 and the error
                            // is shown.
                            if (nowMonth < birthMonth || (nowMonth == birthMonth
                                    && now.get(java.util.Calendar.DAY_OF_MONTH) < birth.get(java.util.Calendar.DAY_OF_MONTH))) {
                                age--;
                            }
                        }
                    }
                } catch (java.text.ParseException ignored) {}
                
                if (age < 18) {
                    birthDateLayout.setError("بیمه\u200cگذار باید حداقل ۱۸ سال داشته باشد");
                    valid = false;
                } else {
                    birthDateLayout.setError(null);
                }
            }
        }

        // Validate contact section
        String mobile = CompatHelper.textOf(mobileInput);
        ValidationResult mobileResult;
        if (mobile == null || mobile.trim().isEmpty()) {
            mobileResult = ValidationResult.error("شماره موبایل نمی\u200cتواند خالی باشد");
        } else {
            // Spaces and hyphens are removed after digit conversion, so "0912 345-6789" becomes
            // "09123456789", which starts with 09 and has 11 characters.
            String normalizedMobile = FormatUtils.convertFarsiDigitsToEnglish(mobile.trim()).replaceAll("[\\s-]", "");
            if (!normalizedMobile.startsWith("09")) {
                mobileResult = ValidationResult.error("شماره موبایل باید با ۰۹ شروع شود");
            } else if (normalizedMobile.length() != 11) {
                mobileResult = ValidationResult.error("شماره موبایل باید ۱۱ رقم باشد");
            } else if (!MobilePatterns.mobilePattern.matcher(normalizedMobile).matches()) {
                mobileResult = ValidationResult.error("شماره موبایل باید ۱۱ رقم باشد");
            } else {
                mobileResult = ValidationResult.success();
            }
        }
        if (!mobileResult.valid) {
            mobileLayout.setError(mobileResult.message);
            valid = false;
        } else {
            mobileLayout.setError(null);
        }

        String postalCode = CompatHelper.textOf(postalCodeInput);
        // After digit conversion every non-digit is stripped before matching, so separators typed
        // between the digits do not cause a failure.
        ValidationResult postalResult = (postalCode == null || postalCode.trim().isEmpty())
                ? ValidationResult.error("کد پستی نمی\u200cتواند خالی باشد")
                : NationalCodePatterns.NATIONAL_CODE_PATTERN.matcher(FormatUtils.convertFarsiDigitsToEnglish(postalCode.trim()).replaceAll("[^0-9]", "")).matches()
                        ? ValidationResult.success()
                        : ValidationResult.error("کد پستی باید ۱۰ رقم باشد");
        if (!postalResult.valid) {
            postalCodeLayout.setError(postalResult.message);
            valid = false;
        } else {
            postalCodeLayout.setError(null);
        }

        // Any non-blank text passes, whether or not it came from the dropdown; the city and
        // address checks below work the same way.
        if (provinceInput.getText().toString().trim().isEmpty()) {
            provinceLayout.setError("استان را انتخاب کنید");
            valid = false;
        } else {
            provinceLayout.setError(null);
        }

        if (cityInput.getText().toString().trim().isEmpty()) {
            cityLayout.setError("شهر را انتخاب کنید");
            valid = false;
        } else {
            cityLayout.setError(null);
        }

        if (addressInput.getText().toString().trim().isEmpty()) {
            addressLayout.setError("آدرس را وارد کنید");
            valid = false;
        } else {
            addressLayout.setError(null);
        }

        return valid;
    }
}
