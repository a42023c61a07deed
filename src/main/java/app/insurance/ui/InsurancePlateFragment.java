/*
 * Drives the vehicle-plate and owner national-ID step of an insurance form. K inflates and binds
 * the views, and it looks up the activity-scoped InsuranceViewModel. clear() takes the draft store
 * from that view model, builds the PlateInputView once, fills the plate and ID from the saved
 * draft and installs listeners. reset() writes the current values back into the draft and saves
 * it, and isValid() checks the plate by its type and the national ID and shows or hides each error
 * row. K must run before clear(), and clear() must run before reset() or isValid() can do
 * anything.
 */
package app.insurance.ui;

import app.listeners.EditorActionHandler;
import app.listeners.MultiTextWatcher;
import app.listeners.ScreenActions;
import app.cart2.TaggedCallback;
import app.plate.PlateInputView;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.validation.ValidationResult;
import app.viewmodel.InsuranceViewModel;

import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.InsuranceDraftStore;
import com.shop.pelmetix.utils.PlateTextUtils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InsurancePlateFragment extends d0.r_2 implements ScreenActions {

    /**
     * Created lazily by clear() and reused after that; while it is null, reset() does nothing and
     * isValid() returns false.
     */
    public PlateInputView plateView;
    public ViewGroup plateContainer;
    public View plateErrorLayout;
    public TextView plateErrorText;
    public TextInputEditText nationalIdInput;
    public View nationalIdErrorLayout;
    public TextView nationalIdErrorText;
    public MaterialButtonToggleGroup plateTypeToggle;
    /**
     * Assigned in clear() before plateView is created, so any non-null plateView implies this is
     * set.
     */
    public InsuranceDraftStore draftRepository;
    public boolean draftLoaded = false;
    /**
     * Kept so that clear() can detach the previous watcher first; without that, repeated clear()
     * calls would stack watchers on the same field.
     */
    private MultiTextWatcher nationalIdWatcher;

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not here.
        View view = inflater.inflate(LayoutRes.fragment_insurance_plate, container, false);

        plateTypeToggle = view.findViewById(ViewIds.togglePlateType);
        plateContainer = view.findViewById(ViewIds.containerPlateView);
        plateErrorLayout = view.findViewById(ViewIds.layoutPlateError);
        plateErrorText = view.findViewById(ViewIds.tvPlateError);

        TextInputLayout tilNationalId = view.findViewById(ViewIds.tilNationalId);
        nationalIdInput = view.findViewById(ViewIds.etNationalId);
        nationalIdErrorLayout = view.findViewById(ViewIds.layoutNationalIdError);
        nationalIdErrorText = view.findViewById(ViewIds.tvNationalIdError);

        // Obtain the activity-scoped view model
        d0.u_2 activity = Y();
        b0_2 store = activity.m();
        Y_2 factory = activity.i();
        j0.c_2 extras = activity.j();
        W0.g_2 vmProvider = new W0.g_2(store, factory, extras);
        s4.d_2 modelClass = s4.k_2.a(InsuranceViewModel.class);
        String modelName = modelClass.b();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key joins the default-key prefix with the class name, so this lookup and the one in
        // clear() use the same key and reach the same instance.
        InsuranceViewModel vm = (InsuranceViewModel) vmProvider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));

        return view;
    }

    @Override
    public final void clear() {
        // When t() returns null, nothing is loaded and plateView may stay null, so reset() and
        // isValid() keep treating the screen as not ready.
        if (t() == null) return;
        b.n_2 activity = Y();
        b0_2 store = activity.m();
        Y_2 factory = activity.i();
        W0.g_2 vmProvider = A.i.f(factory, "factory", store, factory, activity.j());
        s4.d_2 modelClass = s4.k_2.a(InsuranceViewModel.class);
        String modelName = modelClass.b();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        draftRepository = ((InsuranceViewModel) vmProvider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName))).draftManager;
        draftLoaded = true;

        // The plate view is built only on the first call; later calls reuse it and only refill its
        // fields from the draft.
        if (plateView == null) {
            PlateInputView newPlateView = new PlateInputView(Z(), null, 0);
            newPlateView.plateType = "car";
            newPlateView.plateClass = "personal";
            newPlateView.setOrientation(LinearLayout.VERTICAL);
            newPlateView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Forcing left-to-right keeps the plate parts in a fixed order even when the
            // surrounding layout runs right-to-left.
            newPlateView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            newPlateView.setPadding(0, newPlateView.dpToPx(4), 0, newPlateView.dpToPx(4));
            newPlateView.rebuildLayout();
            plateView = newPlateView;
            // The container is emptied first so that it holds exactly this one plate view.
            plateContainer.removeAllViews();
            plateContainer.addView(plateView);
            plateView.setOnPlateChangedListener(new TaggedCallback(this, 4));
        }

        // Fill the views from the saved draft
        InsuranceDraft draft = draftRepository.getDraft();
        String pType = draft.getPlateType();
        // A missing or empty stored type falls back to "car", which also makes the toggle below
        // select the car button.
        if (pType == null || pType.isEmpty()) pType = "car";
        plateView.setPlateType(pType);

        PlateInputView currentPlate = plateView;
        String part1 = draft.getPlatePart1();
        String letter = draft.getPlateLetter();
        String part2 = draft.getPlatePart2();
        String cityCode = draft.getPlateCityCode();
        // Each part view may be absent for the current plate type, so it is null-checked; a null
        // draft value becomes "" so that text from an earlier fill is cleared.
        TextView part1Text = currentPlate.part1Input;
        if (part1Text != null) {
            part1Text.setText(part1 == null ? "" : part1);
        }
        TextView letterText = currentPlate.letterInput;
        if (letterText != null) {
            letterText.setText(letter == null ? "" : letter);
        }
        TextView part2Text = currentPlate.part2Input;
        if (part2Text != null) {
            part2Text.setText(part2 == null ? "" : part2);
        }
        TextView cityCodeText = currentPlate.cityCodeInput;
        if (cityCodeText != null) {
            cityCodeText.setText(cityCode == null ? "" : cityCode);
        }
        currentPlate.hideNotice();

        if ("motorcycle".equals(pType)) {
            plateTypeToggle.check(ViewIds.btnMotorcycle);
        } else {
            plateTypeToggle.check(ViewIds.btnCar);
        }

        // The ID is shown in Persian digits, and reset() and isValid() convert it back with
        // toEnglishDigits, so the draft keeps Latin digits.
        if (draft.getOwnerNationalId() != null && !draft.getOwnerNationalId().isEmpty()) {
            nationalIdInput.setText(
                    FormatUtils.toPersianDigits(draft.getOwnerNationalId()));
        } else {
            nationalIdInput.setText("");
        }

        // Old listeners are removed before adding, so repeated clear() calls leave exactly one
        // listener on the toggle.
        plateTypeToggle.clearOnButtonCheckedListeners();
        plateTypeToggle.addOnButtonCheckedListener(new PlateTypeListener(this));

        if (nationalIdWatcher != null) nationalIdInput.removeTextChangedListener(nationalIdWatcher);
        nationalIdWatcher = new MultiTextWatcher(this, 11);
        nationalIdInput.addTextChangedListener(nationalIdWatcher);

        nationalIdInput.setOnFocusChangeListener(new FocusChangeListener(this, 0));

        nationalIdInput.setOnEditorActionListener(new EditorActionHandler(this, 2));

        // post queues the runnable on the view's message queue, so it runs after clear() has
        // returned and all listeners are in place.
        nationalIdInput.post(new DelayedActionRunnable(this, 0));
    }

    @Override
    public final void reset() {
        // The plateView check also guarantees that draftRepository was assigned, because clear()
        // sets it first.
        if (plateView == null) return;
        InsuranceDraft draft = draftRepository.getDraft();
        draft.setPlateType(plateView.getPlateType());
        // The class is always stored as "personal", whatever the plate view holds.
        draft.setPlateClass("personal");
        draft.setPlatePart1(plateView.getPart1());
        draft.setPlateLetter(plateView.getLetter());
        draft.setPlatePart2(plateView.getPart2());
        draft.setPlateCityCode(plateView.getCityCode());
        draft.setOwnerNationalId(FormatUtils.toEnglishDigits(
                nationalIdInput.getText().toString().trim()));
        // The draft is persisted only after every field has been copied from the views.
        draftRepository.saveDraft();
    }

    @Override
    public final boolean isValid() {
        if (plateView == null) return false;

        ValidationResult plateResult;
        // For a motorcycle, only part1 and the city code are checked; the letter and part2 are
        // ignored. For example, "12345" with "678" passes, while "1234" with "678" fails the
        // digit-count check.
        if ("motorcycle".equals(plateView.getPlateType())) {
            String part1 = plateView.getPart1();
            String cityCode = plateView.getCityCode();
            String n1 = PlateTextUtils.normalize(part1);
            String nCity = PlateTextUtils.normalize(cityCode);
            // Emptiness is tested before format, so an incomplete plate gets the incomplete-plate
            // message rather than the city-code message.
            if (n1.isEmpty() || nCity.isEmpty()) {
                plateResult = ValidationResult.error(
                        "\u067e\u0644\u0627\u06a9 \u06a9\u0627\u0645\u0644 \u0646\u06cc\u0633\u062a (\u0645\u062b\u0627\u0644: \u06f1\u06f2\u06f3\u06f4\u06f5 - \u06f6\u06f7\u06f8)");
            } else if (!n1.matches("\\d{5,6}")
                    || !nCity.matches("\\d{3}")) {
                plateResult = ValidationResult.error(
                        "\u06a9\u062f \u0634\u0647\u0631 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a");
            } else {
                plateResult = ValidationResult.ok();
            }
        } else {
            String part1  = plateView.getPart1();
            String letter = plateView.getLetter();
            String part2  = plateView.getPart2();
            String city   = plateView.getCityCode();
            String n1    = PlateTextUtils.normalize(part1);
            // The letter is only trimmed, not normalized like the digit parts, because it is
            // matched against VALID_LETTERS instead of a digit pattern.
            String nLet  = letter == null ? "" : letter.trim();
            String n2    = PlateTextUtils.normalize(part2);
            String nCity = PlateTextUtils.normalize(city);
            if (n1.isEmpty() || nLet.isEmpty()
                    || n2.isEmpty() || nCity.isEmpty()) {
                plateResult = ValidationResult.error(
                        "\u067e\u0644\u0627\u06a9 \u06a9\u0627\u0645\u0644 \u0646\u06cc\u0633\u062a (\u0645\u062b\u0627\u0644: \u06f1\u06f2 \u0628 \u06f3\u06f4\u06f5 \u06f6\u06f7)");
            } else if (!PlateTextUtils.VALID_LETTERS.contains(nLet)) {
                plateResult = ValidationResult.error(
                        "\u062d\u0631\u0641 \u067e\u0644\u0627\u06a9 \u0628\u0627\u06cc\u062f \u0627\u0632 \u062d\u0631\u0648\u0641 \u0641\u0627\u0631\u0633\u06cc \u0645\u062c\u0627\u0632 \u0628\u0627\u0634\u062f");
            } else if (!n1.matches("\\d{2}")
                    || !n2.matches("\\d{3}")
                    || !nCity.matches("\\d{2}")) {
                plateResult = ValidationResult.error(
                        "\u067e\u0644\u0627\u06a9 \u06a9\u0627\u0645\u0644 \u0646\u06cc\u0633\u062a (\u0645\u062b\u0627\u0644: \u06f1\u06f2 \u0628 \u06f3\u06f4\u06f5 \u06f6\u06f7)");
            } else {
                plateResult = ValidationResult.ok();
            }
        }

        // plateValid collects both checks, and the national ID is checked even when the plate
        // fails, so both error rows can appear after one call.
        boolean plateValid = true;
        if (!plateResult.valid) {
            plateErrorText.setText(plateResult.message);
            plateErrorLayout.setVisibility(View.VISIBLE);
            plateValid = false;
        } else {
            plateErrorLayout.setVisibility(View.GONE);
        }

        // The ID is trimmed and turned into Latin digits before validation, matching the form that
        // reset() stores.
        String nationalId = FormatUtils.toEnglishDigits(
                nationalIdInput.getText().toString().trim());
        ValidationResult nidResult =
                FcmHelper.validateNationalCode(nationalId);
        if (!nidResult.valid) {
            nationalIdErrorText.setText(nidResult.message);
            nationalIdErrorLayout.setVisibility(View.VISIBLE);
            plateValid = false;
        } else {
            nationalIdErrorLayout.setVisibility(View.GONE);
        }

        return plateValid;
    }
}
