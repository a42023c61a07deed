/*
 * Handles dialog button and item clicks for several screens. Each mode casts owner, data and extra
 * to the types that handler expects, so the mode and the objects passed at construction must
 * match; a mismatch throws ClassCastException only when the click happens. Mode 0 validates and
 * submits a bank card, mode 1 saves a vehicle nickname, mode 2 stores the chosen real-estate sort,
 * and any other mode resets the insurance draft after a vehicle type is picked.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.activities.AgentBankCardsActivity;
import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.MyVehiclesActivity;
import com.shop.pelmetix.activities.RealEstateSettingsActivity;
import com.shop.pelmetix.models.AddBankCardRequest;
import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.InsuranceVehicleType;
import com.shop.pelmetix.models.UserVehicle;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import app.api.ApiService;
import app.network.ResponseHandler;
import app.insurance.ui.InsuranceVehicleTypeFragment;
import app.viewmodel.InsuranceViewModel;
import app.text.TextHelper;
import compat.CompatHelper;

/**
 * Dialog click handler shared by several screens; {@link #mode} selects the
 * handler. {@code owner} is the host activity or fragment, {@code data} and
 * {@code extra} are the values that handler needs.
 */
public final class GenericDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object data;
    public final Object extra;

    public GenericDialogClickListener(Object owner, Object data, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object owner = this.owner;
        Object data = this.data;
        Object extra = this.extra;
        // This stays null unless mode 0 receives a sheba value that is not blank.
        String nickname = null;
        switch (this.mode) {
            case 0:
                int i = AgentBankCardsActivity.ZERO_VALUE;
                AgentBankCardsActivity activity = (AgentBankCardsActivity) owner;
                activity.getClass();
                TextInputEditText cardField = (TextInputEditText) data;
                // Null text is read as an empty string, which then fails the 16-digit check.
                String string = cardField.getText() != null ? CompatHelper.getTextValue(cardField) : "";
                TextInputEditText shebaField = (TextInputEditText) extra;
                String string2 = shebaField.getText() != null ? CompatHelper.getTextValue(shebaField) : "";
                // Without the UNICODE_CHARACTER_CLASS flag, \d matches only ASCII 0-9. So
                // "6037991234567890" passes, while 15 digits, an embedded space or non-ASCII
                // digits fall through to the length toast.
                if (string.length() == 16 && string.matches("\\d+")) {
                    String shebaNum = string2.isEmpty() ? null : string2;
                    // Connectivity is checked before the add button is disabled, so when offline
                    // the button stays enabled and nothing is sent.
                    if (!GeneralUtils.isNetworkAvailable(activity)) {
                        Toast.makeText(activity, "اتصال اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The add button is disabled before the request is enqueued.
                        activity.addCardButton.setEnabled(false);
                        BaseRepository repository = activity.cardRepository;
                        ResponseHandler responseHandler = new ResponseHandler(activity, 15);
                        repository.getClass();
                        // A whitespace-only sheba counts as absent; otherwise the trimmed value
                        // becomes the request's second argument.
                        if (shebaNum != null && !shebaNum.trim().isEmpty()) {
                            nickname = shebaNum.trim();
                        }
                        AddBankCardRequest request = new AddBankCardRequest(string, nickname);
                        // The call is built on repository.primary cast to ApiService, and its
                        // result goes to a ResponseHandler in mode 15.
                        repository.enqueueCall(((ApiService) repository.primary).addAgentBankCard(request), responseHandler);
                        return;
                    }
                }
                Toast.makeText(activity, "شماره\u200cی کارت باید ۱۶ رقم باشد", Toast.LENGTH_LONG).show();
                return;
            case 1:
                int i2 = MyVehiclesActivity.DEFAULT_FLAG;
                MyVehiclesActivity activity2 = (MyVehiclesActivity) owner;
                activity2.getClass();
                TextInputEditText field = (TextInputEditText) data;
                String nickname2 = field.getText() != null ? CompatHelper.getTextValue(field) : "";
                // A null field text is passed as an empty nickname.
                activity2.viewModel.saveVehicle((UserVehicle) extra, nickname2);
                return;
            case 2:
                int i3 = RealEstateSettingsActivity.UNUSED_ZERO;
                RealEstateSettingsActivity activity3 = (RealEstateSettingsActivity) owner;
                activity3.getClass();
                // The same which index selects from both arrays: data holds the stored values and
                // extra the display labels, so the two must be parallel and the same length.
                String str = ((String[]) data)[which];
                // apply writes the preference asynchronously; the label is updated right away
                // without waiting for the write.
                activity3.getApplicationContext().getSharedPreferences("pelmetix_real_estate_prefs", 0).edit()
                        .putString("default_sort", str).apply();
                activity3.tvSortValue.setText(((String[]) extra)[which]);
                // The dialog is closed after the choice is stored and shown.
                dialog.dismiss();
                return;
            default:
                InsuranceVehicleTypeFragment fragment = (InsuranceVehicleTypeFragment) owner;
                fragment.getClass();
                InsuranceDraft draft = (InsuranceDraft) data;
                // Picking a vehicle type clears the brand, model, usage, year and custom flags,
                // because those selections depend on the type.
                draft.setBrandName(null);
                draft.setBrandId(null);
                draft.setModelId(null);
                draft.setVehicleUsage(null);
                draft.setManufactureYear(null);
                draft.setIsCustomBrand(false);
                draft.setIsCustomModel(false);
                fragment.draftStore.clear();
                InsuranceViewModel insuranceViewModel = fragment.viewModel;
                // Both LiveData values are set to null, so observers drop the stale companies and
                // plans; the cached type and step are cleared with them.
                insuranceViewModel.companiesLive.j(null);
                insuranceViewModel.selectedType = null;
                InsuranceViewModel insuranceViewModel2 = fragment.viewModel;
                insuranceViewModel2.plansLive.j(null);
                insuranceViewModel2.stepCache = null;
                fragment.selectedVehicleType = (InsuranceVehicleType) extra;
                // Inside InsuranceActivity the draft is submitted through the activity; otherwise
                // the view model moves to the next step.
                if (fragment.getActivity() instanceof InsuranceActivity) {
                    ((InsuranceActivity) fragment.requireActivity()).submitDraft();
                } else {
                    fragment.viewModel.nextStep();
                }
                return;
        }
    }
}
