/*
 * Shows a read-only summary of the insurance draft held by the shared InsuranceViewModel and sends
 * that draft to the server. createView inflates the layout, caches the text views, wires the four
 * edit icons and looks up the view model. clear then takes the model's draftManager as draftStore
 * and fills the detail and price sections, and reset refreshes them. bindDetails masks the
 * national id and mobile number before display, bindPrices formats the amounts and flags an
 * expired quote, and submitDraft turns the draft into a flat request map. draftStore is assigned
 * only in clear, so the binding methods, reset and submitDraft need clear to have run first.
 */
package app.insurance.ui;

import app.api.ApiService;
import app.listeners.ScreenActions;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.viewmodel.InsuranceCallback;
import app.viewmodel.InsuranceViewModel;
import fragment.HostActivity;
import helper.Providers;
import provider.ModelProvider;
import runtime.Checks;
import runtime.ClassRef;
import runtime.ClassRefs;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.B_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.InsuranceDraftStore;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import fragment.BaseFragment;
import extras.ViewModelExtras;

public class InsuranceReviewFragment extends BaseFragment implements ScreenActions {

    /**
     * Looked up in createView and again in clear; the draftManager behind draftStore comes from
     * the lookup in clear.
     */
    public InsuranceViewModel viewModel;
    /**
     * Null until clear runs, and neither the bind methods nor submitDraft check it before use.
     */
    public InsuranceDraftStore draftStore;

    public TextView vehicleText;
    public TextView ownerText;
    public TextView policyholderText;
    public TextView historyText;
    public TextView basePremiumText;
    public TextView discountText;
    public TextView taxText;
    public TextView finalPremiumText;
    /**
     * Visible only when a computed price has an expiry time that parses and lies in the past.
     */
    public TextView priceExpiredText;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.fragment_insurance_review, container, false);

        vehicleText = view.findViewById(ViewIds.tvVehicle);
        ownerText = view.findViewById(ViewIds.tvOwner);
        policyholderText = view.findViewById(ViewIds.tvPolicyholder);
        historyText = view.findViewById(ViewIds.tvHistory);
        basePremiumText = view.findViewById(ViewIds.tvBasePremium);
        discountText = view.findViewById(ViewIds.tvDiscountAmount);
        taxText = view.findViewById(ViewIds.tvTax);
        finalPremiumText = view.findViewById(ViewIds.tvFinalPremium);
        priceExpiredText = view.findViewById(ViewIds.tvPriceExpired);

        // Each edit icon gets an OptionClickListener with its own index: 0 for vehicle, 1 for
        // owner, 2 for policyholder and 3 for history.
        view.findViewById(ViewIds.ivEditVehicle).setOnClickListener(new OptionClickListener(this, 0));
        view.findViewById(ViewIds.ivEditOwner).setOnClickListener(new OptionClickListener(this, 1));
        view.findViewById(ViewIds.ivEditPolicyholder).setOnClickListener(new OptionClickListener(this, 2));
        view.findViewById(ViewIds.ivEditHistory).setOnClickListener(new OptionClickListener(this, 3));

        HostActivity activity = Y();
        b0_2 store = activity.getViewModelStore();
        Y_2 factory = activity.getDefaultFactory();
        ViewModelExtras extras = activity.getDefaultExtras();
        // The factory is checked for null before the provider is built, while the store and extras
        // are passed through as they are.
        Checks.requireNotNull(factory, "factory");
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassRef modelClass = ClassRefs.of(InsuranceViewModel.class);
        String modelName = modelClass.getQualifiedName();
        // Without this check, concat would throw a NullPointerException on a null name; this
        // raises a clearer IllegalArgumentException instead.
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the qualified class name behind a fixed prefix. The other insurance step
        // fragments use the same key, so lookups in the activity's store reach one shared model
        // and its draft.
        viewModel = (InsuranceViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        return view;
    }

    @Override
    public final void clear() {
        // Returns without binding when the fragment has no context, which leaves draftStore as it
        // was and possibly still null.
        if (getContext() == null) {
            return;
        }
        HostActivity activity = Y();
        b0_2 store = activity.getViewModelStore();
        Y_2 factory = activity.getDefaultFactory();
        ModelProvider provider = Providers.create(factory, "factory", store, factory, activity.getDefaultExtras());
        ClassRef modelClass = ClassRefs.of(InsuranceViewModel.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (InsuranceViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        // draftStore must be set before the two bind calls below, because both read the draft
        // through it.
        draftStore = viewModel.draftManager;
        bindDetails();
        bindPrices();
    }

    @Override
    public final void reset() {
        bindDetails();
        bindPrices();
    }

    /**
     * Fills the four amount labels and the expiry notice from the draft; a null final premium
     * means no price yet, whatever the other amounts hold.
     */
    public final void bindPrices() {
        InsuranceDraft draft = draftStore.getDraft();

        // With no final premium, every amount shows a dash, the total shows a not-calculated
        // message and the expiry notice is hidden, even if an expiry time is stored.
        if (draft.getFinalPremium() == null) {
            basePremiumText.setText("—");
            discountText.setText("—");
            taxText.setText("—");
            finalPremiumText.setText("قیمت محاسبه نشده");
            priceExpiredText.setVisibility(View.GONE);
            return;
        }

        // Missing parts of a computed price fall back to zero; for example, a base of 1200000 with
        // no discount or tax stored shows that base beside a zero discount and zero tax.
        int base = draft.getBasePremium() != null ? draft.getBasePremium() : 0;
        long discount = draft.getDiscountAmount() != null ? draft.getDiscountAmount() : 0;
        int tax = draft.getTaxAmount() != null ? draft.getTaxAmount() : 0;
        // Unboxing cannot meet null here, because the null case returned above.
        int finalPrice = draft.getFinalPremium();

        basePremiumText.setText(FormatUtils.formatPrice(base));
        // The discount is widened to long and goes through its own formatter, unlike the other
        // three amounts.
        discountText.setText(FormatUtils.formatDiscount(discount));
        taxText.setText(FormatUtils.formatPrice(tax));
        finalPremiumText.setText(FormatUtils.formatPrice(finalPrice));

        boolean expired = false;
        if (draft.getPriceExpiresAt() != null) {
            try {
                // A space between the date and the time is turned into 'T', so one pattern handles
                // both separators.
                String dateStr = draft.getPriceExpiresAt().replace(' ', 'T');
                // The pattern has no zone, so the time is read in the device's default time zone;
                // Locale.US keeps the parsing independent of the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                Date expiresAt = sdf.parse(dateStr);
                // A time before the current moment counts as expired. A parse failure lands in the
                // catch and leaves expired false, which hides the notice.
                expired = expiresAt != null && expiresAt.before(new Date());
            } catch (Exception ignored) {}
        }
        priceExpiredText.setVisibility(expired ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds three labeled multi-line texts and one history text. Each line is added only when its
     * field is non-null, and trim drops a trailing newline when the last field is missing.
     */
    public final void bindDetails() {
        InsuranceDraft draft = draftStore.getDraft();
        StringBuilder sb = new StringBuilder();

        String p1 = "", p2 = "", letter = "", city = "";
        // Plate text is built only when a plate type is set, and null parts become empty strings
        // before their digits are localized.
        if (draft.getPlateType() != null) {
            String plateText = "";
            // Motorcycle plates show only part1 and the city code; for example, 12 and 34 give "12
            // - 34" after digit localization.
            if ("motorcycle".equals(draft.getPlateType())) {
                p1 = FormatUtils.localizeDigits(draft.getPlatePart1() != null ? draft.getPlatePart1() : "");
                city = FormatUtils.localizeDigits(draft.getPlateCityCode() != null ? draft.getPlateCityCode() : "");
                plateText = p1 + " - " + city;
            } else {
                p1 = FormatUtils.localizeDigits(draft.getPlatePart1() != null ? draft.getPlatePart1() : "");
                letter = draft.getPlateLetter() != null ? draft.getPlateLetter() : "";
                p2 = FormatUtils.localizeDigits(draft.getPlatePart2() != null ? draft.getPlatePart2() : "");
                city = FormatUtils.localizeDigits(draft.getPlateCityCode() != null ? draft.getPlateCityCode() : "");
                // Other plate types show all four parts; for example, part1 12, a letter, part2
                // 345 and city 67 give "12 <letter> 345 | 67".
                plateText = p1 + " " + letter + " " + p2 + " | " + city;
            }
            if (!plateText.isEmpty()) sb.append("پلاک: ").append(plateText).append("\n");
        }

        if (draft.getVehicleType() != null)
            sb.append("نوع: ").append(draft.getVehicleType()).append("\n");

        if (draft.getVehicleUsage() != null)
            sb.append("کاربری: ").append(draft.getVehicleUsage()).append("\n");

        if (draft.getBrandName() != null)
            sb.append("برند: ").append(draft.getBrandName()).append("\n");

        if (draft.getModelName() != null)
            sb.append("مدل: ").append(draft.getModelName()).append("\n");

        // The year is the last vehicle line, so it gets no trailing newline.
        if (draft.getManufactureYear() != null)
            sb.append("سال ساخت: ").append(FormatUtils.localizeDigits(String.valueOf(draft.getManufactureYear())));

        vehicleText.setText(sb.toString().trim());

        // Owner
        StringBuilder os = new StringBuilder();
        if (draft.getOwnerNationalId() != null) {
            os.append("کد ملی: ");
            String nid = draft.getOwnerNationalId();
            // Only the last four characters of the id are shown, behind six asterisks; for
            // example, 1234567890 becomes ******7890. Ids shorter than four characters are shown
            // in full and without digit localization.
            if (nid != null && nid.length() >= 4) {
                os.append("******").append(FormatUtils.localizeDigits(nid.substring(nid.length() - 4)));
            } else {
                os.append(nid);
            }
        }
        ownerText.setText(os.toString().trim());

        // Policyholder
        StringBuilder hs = new StringBuilder();
        // A name line appears when either name part exists. Joining then trimming removes the
        // space left by a missing part, so a last name alone yields just that name.
        if (draft.getPolicyholderFirstName() != null || draft.getPolicyholderLastName() != null) {
            String fn = draft.getPolicyholderFirstName() != null ? draft.getPolicyholderFirstName() : "";
            String ln = draft.getPolicyholderLastName() != null ? draft.getPolicyholderLastName() : "";
            String fullName = TextUtils.join(" ", new String[]{fn, ln}).trim();
            hs.append("نام: ").append(fullName).append("\n");
        } else if (draft.isPolicyholderIsOwner()) {
            hs.append("نام: (همان مالک خودرو)\n");
        }

        if (draft.getPolicyholderMobile() != null) {
            hs.append("موبایل: ");
            String mob = draft.getPolicyholderMobile();
            // Values of seven or more characters keep their first four and last four characters
            // around three asterisks; for example, 09121234567 becomes 0912***4567. At exactly
            // seven characters the two ends overlap by one character. Shorter values are appended
            // unmasked and without digit localization.
            if (mob != null && mob.length() >= 7) {
                mob = FormatUtils.localizeDigits(mob.substring(0, 4)) + "***" + FormatUtils.localizeDigits(mob.substring(mob.length() - 4));
            }
            hs.append(mob).append("\n");
        }
        // The postal code is the last policyholder line, so it gets no newline.
        if (draft.getPolicyholderPostalCode() != null)
            hs.append("کد پستی: ").append(FormatUtils.localizeDigits(draft.getPolicyholderPostalCode()));
        policyholderText.setText(hs.toString().trim());

        // History
        StringBuilder hi = new StringBuilder();
        // With prior insurance, the company and policy number lines are optional, but the no-claim
        // discount line is always added with a percent sign. Without prior insurance, a fixed line
        // reporting zero percent is shown instead.
        if (draft.hasPreviousInsurance()) {
            if (draft.getPreviousCompanyName() != null)
                hi.append("شرکت قبلی: ").append(draft.getPreviousCompanyName()).append("\n");
            if (draft.getPreviousPolicyNumber() != null)
                hi.append("شماره بیمه‌نامه: ").append(FormatUtils.localizeDigits(draft.getPreviousPolicyNumber())).append("\n");
            hi.append("تخفیف عدم خسارت: ").append(FormatUtils.localizeDigits(String.valueOf(draft.getNoClaimDiscount()))).append("٪");
        } else {
            hi.append("بدون سابقه بیمه — تخفیف عدم خسارت: ۰٪");
        }
        historyText.setText(hi.toString().trim());
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    /**
     * Builds the request body from the draft and submits it through the view model's repository;
     * nothing is sent when the device is offline.
     */
    public final void submitDraft() {
        InsuranceDraft draft = draftStore.getDraft();
        HashMap<String, Object> body = new HashMap<>();

        // String fields go through putIfNotEmpty, so null and empty values are left out of the
        // body rather than sent as empty strings.
        putIfNotEmpty(body, "plate_type", draft.getPlateType());
        putIfNotEmpty(body, "plate_class", draft.getPlateClass());
        putIfNotEmpty(body, "plate_part1", draft.getPlatePart1());
        putIfNotEmpty(body, "plate_letter", draft.getPlateLetter());
        putIfNotEmpty(body, "plate_part2", draft.getPlatePart2());
        putIfNotEmpty(body, "plate_city_code", draft.getPlateCityCode());

        putIfNotEmpty(body, "owner_national_id", draft.getOwnerNationalId());
        putIfNotEmpty(body, "owner_birth_date", draft.getOwnerBirthDate());

        putIfNotEmpty(body, "vehicle_type", draft.getVehicleType());
        putIfNotEmpty(body, "vehicle_usage", draft.getVehicleUsage());

        // Numeric ids and the manufacture year are added only when non-null, while the
        // custom-brand and custom-model flags are always present.
        if (draft.getBrandId() != null) body.put("brand_id", draft.getBrandId());
        putIfNotEmpty(body, "brand_name", draft.getBrandName());
        body.put("is_custom_brand", draft.isCustomBrand());

        if (draft.getModelId() != null) body.put("model_id", draft.getModelId());
        putIfNotEmpty(body, "model_name", draft.getModelName());
        body.put("is_custom_model", draft.isCustomModel());

        if (draft.getManufactureYear() != null) body.put("manufacture_year", draft.getManufactureYear());

        putIfNotEmpty(body, "policyholder_first_name", draft.getPolicyholderFirstName());
        putIfNotEmpty(body, "policyholder_last_name", draft.getPolicyholderLastName());
        putIfNotEmpty(body, "policyholder_national_id", draft.getPolicyholderNationalId());
        putIfNotEmpty(body, "policyholder_birth_date", draft.getPolicyholderBirthDate());
        putIfNotEmpty(body, "policyholder_mobile", draft.getPolicyholderMobile());
        putIfNotEmpty(body, "policyholder_postal_code", draft.getPolicyholderPostalCode());
        putIfNotEmpty(body, "policyholder_province", draft.getPolicyholderProvince());
        putIfNotEmpty(body, "policyholder_city", draft.getPolicyholderCity());
        putIfNotEmpty(body, "policyholder_address", draft.getPolicyholderAddress());
        putIfNotEmpty(body, "policyholder_email", draft.getPolicyholderEmail());

        // The plate-change flag, the claim flag and the three claim fields are put
        // unconditionally, so these keys are always in the body whatever their values.
        body.put("plate_changed", draft.isPlateChanged());
        body.put("had_claims", draft.isHadClaims());
        body.put("financial_claims", draft.getFinancialClaims());
        body.put("bodily_claims", draft.getBodilyClaims());
        body.put("driver_claims", draft.getDriverClaims());

        body.put("has_previous_insurance", draft.hasPreviousInsurance());
        if (draft.getPreviousCompanyId() != null) body.put("previous_company_id", draft.getPreviousCompanyId());
        putIfNotEmpty(body, "previous_company_name", draft.getPreviousCompanyName());
        putIfNotEmpty(body, "previous_policy_number", draft.getPreviousPolicyNumber());
        putIfNotEmpty(body, "previous_expiry_date", draft.getPreviousExpiryDate());
        // no_claim_discount is sent even when has_previous_insurance is false.
        body.put("no_claim_discount", draft.getNoClaimDiscount());

        InsuranceViewModel model = viewModel;
        // Connectivity is checked against the model's application before anything is queued.
        boolean online = GeneralUtils.isNetworkAvailable(model.getApplication());
        B_2 submitState = model.errorLive;
        if (!online) {
            // When offline, an error status carrying a no-internet message is handed to errorLive,
            // and the method ends without a request.
            submitState.j(LocationStatus.error("اینترنت در دسترس نیست"));
        } else {
            // When online, a loading status is handed to errorLive first, then the call is
            // enqueued with an InsuranceCallback bound to the same model.
            submitState.j(LocationStatus.loading());
            InsuranceCallback callback = new InsuranceCallback(model, 0);
            BaseRepository repository = model.insuranceRepository;
            repository.enqueue(((ApiService) repository.api).submitManualInsurance(body), callback);
        }
    }

    /**
     * A raw HashMap lets String and boxed values share one map. A null or zero-length value leaves
     * the key absent, but a string of spaces is still put.
     */
    public static void putIfNotEmpty(HashMap map, String key, String value) {
        if (value != null && !value.isEmpty()) map.put(key, value);
    }
}
