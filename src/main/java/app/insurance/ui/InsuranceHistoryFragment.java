/*
 * Runs the previous-insurance step of an insurance form. K inflates the layout, binds the views
 * and looks up the InsuranceViewModel. clear() looks the view model up again, takes its
 * draftManager as draftStore, fills the discount dropdown, restores every field from the draft,
 * attaches listeners and loads the company list. reset() writes the form back into the draft and
 * saves it, and isValid() checks the required fields. clear() must run after K because it uses the
 * bound views, and reset() needs the draftStore that clear() sets. companyId, previousExpiry and
 * discountPercent carry values that are not read from text boxes.
 */
package app.insurance.ui;

import app.api.ApiService;
import app.listeners.ScreenActions;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.viewmodel.InsuranceCallback;
import app.viewmodel.InsuranceViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.pelmetix.models.InsuranceCompany;
import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.InsuranceDraftStore;
import com.shop.pelmetix.utils.JalaliDateUtils;

import java.util.ArrayList;
import java.util.List;

public class InsuranceHistoryFragment extends d0.r_2 implements ScreenActions {

    public RadioGroup hasPreviousGroup;
    public View yesFieldsLayout;
    public TextView noDiscountText;
    public TextInputLayout previousCompanyLayout;
    public AutoCompleteTextView previousCompanyInput;
    public TextInputLayout previousPolicyLayout;
    public TextInputEditText previousPolicyInput;
    public TextInputLayout previousExpiryLayout;
    public TextInputEditText previousExpiryInput;
    public AutoCompleteTextView discountInput;
    public MaterialButton discountInquiryButton;
    public RadioGroup plateChangedGroup;
    public RadioGroup claimsGroup;
    public View claimCountsLayout;
    public TextInputEditText financialClaimsInput;
    public TextInputEditText bodilyClaimsInput;
    public TextInputEditText driverClaimsInput;

    public InsuranceDraftStore draftStore;
    public InsuranceViewModel viewModel;

    // Cached data
    public List<InsuranceCompany> companies = new ArrayList<>();
    /**
     * -1 means no company id; reset() stores null for any value up to 0, and isValid() treats only
     * negative values as unset.
     */
    public int companyId = -1;
    /**
     * Raw stored date string; the input shows its Jalali form, and this raw value is what reset()
     * saves and isValid() checks.
     */
    public String previousExpiry;

    /**
     * Whole percent, one of the dropdown steps 0 to 70; written to the draft only when previous
     * insurance is Yes.
     */
    public int discountPercent = 0;

    /**
     * Only inflates, binds and looks up the view model; restoring the draft and attaching
     * listeners happen later in clear().
     */
    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.fragment_insurance_history, container, false);

        hasPreviousGroup = view.findViewById(ViewIds.rgHasPrevious);
        yesFieldsLayout = view.findViewById(ViewIds.layoutYesFields);
        noDiscountText = view.findViewById(ViewIds.tvNoDiscount);
        previousCompanyLayout = view.findViewById(ViewIds.tilPreviousCompany);
        previousCompanyInput = view.findViewById(ViewIds.actvPreviousCompany);
        previousPolicyLayout = view.findViewById(ViewIds.tilPreviousPolicyNumber);
        previousPolicyInput = view.findViewById(ViewIds.etPreviousPolicyNumber);
        previousExpiryLayout = view.findViewById(ViewIds.tilPreviousExpiry);
        previousExpiryInput = view.findViewById(ViewIds.etPreviousExpiry);
        TextInputLayout discountLayout = view.findViewById(ViewIds.tilDiscount);
        discountInput = view.findViewById(ViewIds.actvDiscount);
        discountInquiryButton = view.findViewById(ViewIds.btnInquiryDiscount);
        plateChangedGroup = view.findViewById(ViewIds.rgPlateChanged);
        claimsGroup = view.findViewById(ViewIds.rgHadClaims);
        claimCountsLayout = view.findViewById(ViewIds.layoutClaimCounts);
        financialClaimsInput = view.findViewById(ViewIds.etFinancialClaims);
        bodilyClaimsInput = view.findViewById(ViewIds.etBodilyClaims);
        driverClaimsInput = view.findViewById(ViewIds.etDriverClaims);

        // Activity-scoped InsuranceViewModel
        d0.u_2 activity = Y();
        b0_2 store = activity.m();
        Y_2 factory = activity.i();
        j0.c_2 extras = activity.j();
        s4.g_2.e(factory, "factory");
        W0.g_2 provider = new W0.g_2(store, factory, extras);
        s4.d_2 modelClass = s4.k_2.a(InsuranceViewModel.class);
        String className = modelClass.b();
        // The lookup key is built from the class name, so a class with no name cannot be keyed and
        // the lookup stops here.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key uses the same form in K, in clear() and in InsuranceModelFragment, so every
        // lookup from the same activity store uses one key for InsuranceViewModel.
        viewModel = (InsuranceViewModel) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        return view;
    }

    @Override
    public final void clear() {
        // When t() is null the method returns before draftStore is set and before any view is
        // restored.
        if (t() == null) return;

        // Activity-scoped InsuranceViewModel
        b.n_2 activity = Y();
        b0_2 store = activity.m();
        Y_2 factory = activity.i();
        // Same lookup as in K, built through a helper that also receives the factory.
        W0.g_2 provider = A.i.f(factory, "factory", store, factory, activity.j());
        s4.d_2 modelClass = s4.k_2.a(InsuranceViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (InsuranceViewModel) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        // Every later draft read and write in this class goes through this store.
        draftStore = viewModel.draftManager;

        // Populate discount dropdown (0% to 70% in steps of 5)
        List<String> discountOptions = new ArrayList<>();
        // Fifteen options: 0, 5, 10, and so on up to 70. Each one gets localized digits and a
        // percent sign, so i = 25 yields the localized "25" followed by the percent sign.
        for (int i = 0; i <= 70; i += 5) {
            discountOptions.add(FormatUtils.localizeDigits(String.valueOf(i)) + "٪");
        }
        discountInput.setAdapter(new ArrayAdapter<>(Z(), android.R.layout.simple_dropdown_item_1line, discountOptions));
        // Mode 0 serves the discount list, and mode 1 serves the company list in
        // populatePreviousCompanies().
        discountInput.setOnItemClickListener(new CompanyItemClickListener(this,0));

        // Restore from draft
        InsuranceDraft draft = draftStore.getDraft();

        // Previous insurance
        if (draft.hasPreviousInsurance()) {
            // The answer also sets visibility: the Yes fields and the no-discount note are always
            // shown opposite to each other.
            hasPreviousGroup.check(ViewIds.rbYes);
            yesFieldsLayout.setVisibility(View.VISIBLE);
            noDiscountText.setVisibility(View.GONE);
        } else {
            hasPreviousGroup.check(ViewIds.rbNo);
            yesFieldsLayout.setVisibility(View.GONE);
            noDiscountText.setVisibility(View.VISIBLE);
        }

        // Without a stored id, companyId keeps its current value, which is -1 on a fresh fragment.
        if (draft.getPreviousCompanyId() != null) companyId = draft.getPreviousCompanyId();
        // Passing false to setText stops the AutoCompleteTextView from filtering, so restoring the
        // name does not open the dropdown.
        if (draft.getPreviousCompanyName() != null) previousCompanyInput.setText(draft.getPreviousCompanyName(), false);

        // Digits are localized for display, and reset() turns them back with normalizeDigits
        // before saving.
        previousPolicyInput.setText(draft.getPreviousPolicyNumber() != null ? FormatUtils.localizeDigits(draft.getPreviousPolicyNumber()) : "");
        previousExpiry = draft.getPreviousExpiryDate();
        // A null date shows an empty box.
        previousExpiryInput.setText(previousExpiry != null ? JalaliDateUtils.toJalaliDateString(previousExpiry) : "");


        discountPercent = draft.getNoClaimDiscount();
        // The text uses the same format as the dropdown options, so a stored 15 shows as the 15
        // entry.
        discountInput.setText(FormatUtils.localizeDigits(String.valueOf(discountPercent)) + "٪", false);

        // Plate changed
        plateChangedGroup.check(draft.isPlateChanged() ? ViewIds.rbPlateYes : ViewIds.rbPlateNo);

        // Accident history
        boolean hadClaims = draft.isHadClaims();
        // The count boxes are shown only when the draft says there were claims.
        claimsGroup.check(hadClaims ? ViewIds.rbClaimsYes : ViewIds.rbClaimsNo);
        claimCountsLayout.setVisibility(hadClaims ? View.VISIBLE : View.GONE);
        // Counts are filled even while their layout is hidden, so switching to Yes shows the
        // stored numbers.
        financialClaimsInput.setText(String.valueOf(draft.getFinancialClaims()));
        bodilyClaimsInput.setText(String.valueOf(draft.getBodilyClaims()));
        driverClaimsInput.setText(String.valueOf(draft.getDriverClaims()));

        // Listeners
        hasPreviousGroup.setOnCheckedChangeListener(new RadioCheckedListener(this,0));
        // These listeners are attached after the restore above, so on the first call the check()
        // calls there do not reach them.
        claimsGroup.setOnCheckedChangeListener(new RadioCheckedListener(this,1));
        previousExpiryLayout.setEndIconOnClickListener(new InsuranceFormClickListener(this,0));
        previousExpiryInput.setOnClickListener(new InsuranceFormClickListener(this,1));
        discountInquiryButton.setOnClickListener(new InsuranceFormClickListener(this,2));
        // Fetch insurance companies from LiveData if not already present
        viewModel.quotesLive.e(this.A(), new ExpiryDateResultHandler(this));
        // A non-empty list already held by quotesLive is used at once, and no request is made.
        List<InsuranceCompany> currentCompanies = (List<InsuranceCompany>) viewModel.quotesLive.d();
        if(currentCompanies != null && !currentCompanies.isEmpty()) {
            companies = currentCompanies;
            populatePreviousCompanies();
        } else if (viewModel.quotesLive.d() == null) {
            InsuranceCallback callback = new InsuranceCallback(viewModel, 2);
            BaseRepository repository = viewModel.insuranceRepository;
            // The request is only queued. This method does not wait for the result and does not
            // fill the dropdown from it.
            repository.enqueue(((ApiService) repository.api).getInsuranceCompanies(), callback);
        }
    }

    /**
     * Lenient count parse used by reset(). Null text, non-numbers and negatives all become 0, so "
     * 2 " gives 2, "-3" gives 0 and "abc" gives 0.
     */
    public static int parseCount(TextInputEditText input) {
        if (input.getText() == null) return 0;
        try {
            return Math.max(0, Integer.parseInt(input.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //region ScreenActions
    @Override
    public final void reset() {
        // Mutates the shared draft in place and persists it once, at the end.
        InsuranceDraft draft = draftStore.getDraft();
        boolean hasPrevious = hasPreviousGroup.getCheckedRadioButtonId() == ViewIds.rbYes;
        // When previous insurance is No, every previous-insurance field is cleared and the
        // discount becomes 0, whatever is still typed in the hidden fields.
        draft.setHasPreviousInsurance(hasPrevious);

        if (hasPrevious) {
            String company = previousCompanyInput.getText().toString().trim();
            // Both -1 and 0 are stored as null.
            draft.setPreviousCompanyId(companyId > 0 ? companyId : null);
            // A blank company name is stored as null.
            draft.setPreviousCompanyName(company.isEmpty() ? null : company);
            // Undoes the digit localization applied when the policy number was shown.
            draft.setPreviousPolicyNumber(FormatUtils.normalizeDigits(previousPolicyInput.getText().toString().trim()));
            draft.setPreviousExpiryDate(previousExpiry);
            draft.setNoClaimDiscount(discountPercent);
        } else {
            draft.setPreviousCompanyId(null);
            draft.setPreviousCompanyName(null);
            draft.setPreviousPolicyNumber(null);
            draft.setPreviousExpiryDate(null);
            draft.setNoClaimDiscount(0);
        }

        // Plate-changed is saved whichever way the previous-insurance question was answered.
        draft.setPlateChanged(plateChangedGroup.getCheckedRadioButtonId() == ViewIds.rbPlateYes);

        boolean hadClaims = claimsGroup.getCheckedRadioButtonId() == ViewIds.rbClaimsYes;
        draft.setHadClaims(hadClaims);
        // Counts are parsed only when the claims answer is Yes; otherwise all three are zeroed,
        // even if the boxes hold numbers.
        if (hadClaims) {
            draft.setFinancialClaims(parseCount(financialClaimsInput));
            draft.setBodilyClaims(parseCount(bodilyClaimsInput));
            draft.setDriverClaims(parseCount(driverClaimsInput));
        } else {
            draft.setFinancialClaims(0);
            draft.setBodilyClaims(0);
            draft.setDriverClaims(0);
        }
        // Runs only after every field above is set, so the draft is stored whole.
        draftStore.saveDraft();
    }

    @Override
    public final boolean isValid() {
        // On the previous-insurance path each field gets its error set or cleared before
        // returning, so the user sees every problem at once.
        boolean valid = true;

        boolean hasPrevious = hasPreviousGroup.getCheckedRadioButtonId() == ViewIds.rbYes;
        if (hasPrevious) {
            // Previous company
            if (companyId < 0 &&
                    (previousCompanyInput.getText() == null || previousCompanyInput.getText().toString().trim().isEmpty())) {
                // Fails only when there is no company id and the text is blank. A typed name that
                // was never picked from the list passes.
                previousCompanyLayout.setError("\u0634\u0631\u06a9\u062a \u0628\u06cc\u0645\u0647\u200c\u06af\u0631 \u0642\u0628\u0644\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
                valid = false;
            } else {
                previousCompanyLayout.setError(null);
            }


            // Previous policy # and date
            if (previousPolicyInput.getText() == null || previousPolicyInput.getText().toString().trim().isEmpty()) {
                // Only checks that the policy number is not blank; its content is not checked.
                previousPolicyLayout.setError("\u0634\u0645\u0627\u0631\u0647 \u0628\u06cc\u0645\u0647\u200c\u0646\u0627\u0645\u0647 \u0642\u0628\u0644\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                valid = false;
            } else {
                previousPolicyLayout.setError(null);
            }
            // Checks previousExpiry, not the text box, so the date must have been set as a value.
            if (previousExpiry == null || previousExpiry.isEmpty()) {
                previousExpiryLayout.setError("\u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u0642\u0636\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
                valid = false;
            } else {
                previousExpiryLayout.setError(null);
            }

            // If any field above failed, this returns before the claim counts are checked, so no
            // claims toast appears in that case.
            if (!valid) return false;
            if (!validateClaimCounts()) return false;
            return true;
        }

        // No previous insurance → still validate claim counts if accident history = Yes
        if (!validateClaimCounts()) return false;

        // valid is still true here, so the result depends only on the claim counts.
        return valid;
    }
    //endregion

    public final void populatePreviousCompanies() {
        // With no companies the method returns, and the previous adapter and listener are left as
        // they are.
        if (companies == null || companies.isEmpty()) return;

        List<String> companyNames = new ArrayList<>();
        for (InsuranceCompany c : companies) {
            // Names are added in list order, so a dropdown position matches the same index in
            // companies.
            companyNames.add(c.getName());
        }
        previousCompanyInput.setAdapter(new ArrayAdapter<>(Z(), android.R.layout.simple_dropdown_item_1line, companyNames));
        previousCompanyInput.setOnItemClickListener(new CompanyItemClickListener(this,1));
    }

    /**
     * Strict check used by isValid(). Unlike parseCount, blank or non-numeric text fails here
     * instead of becoming 0.
     */
    public final boolean validateClaimCounts() {
        boolean hadClaims = claimsGroup.getCheckedRadioButtonId() == ViewIds.rbClaimsYes;
        if (!hadClaims) {
            return true;
        }
        try {
            // An empty box throws NumberFormatException, which leads to the toast and a false
            // result below.
            int financial = Integer.parseInt(financialClaimsInput.getText().toString().trim());
            int bodily = Integer.parseInt(bodilyClaimsInput.getText().toString().trim());
            int driver = Integer.parseInt(driverClaimsInput.getText().toString().trim());

            // Any single negative count fails all three.
            if (financial < 0 || bodily < 0 || driver < 0) {
                Toast.makeText(Z(), StringResources.insurance_claims_count_error, Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(Z(), StringResources.insurance_claims_count_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
