/*
 * Runs the confirm action of many different dialogs, chosen by the mode number given at
 * construction. Most modes cast target to a screen or view model and payload to the item involved.
 * They then build a request body from the item's id and send it through that screen's
 * BaseRepository, leaving the outcome to the callback passed along. Other modes check typed input
 * before acting, save a preference, or record a list choice using the tapped index. Mode, target
 * and payload must match, or the click fails with a ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.activities.AgentBankCardsActivity;
import com.shop.pelmetix.activities.AgentCommissionLogActivity;
import com.shop.pelmetix.activities.AgentPanelActivity;
import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionDetailActivity;
import com.shop.pelmetix.activities.MyAdsActivity;
import com.shop.pelmetix.activities.MyVehiclesActivity;
import com.shop.pelmetix.activities.ServiceRequestDetailActivity;
import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.activities.WalletActivity;
import com.shop.pelmetix.models.AcceptQuoteBody;
import com.shop.pelmetix.models.AcceptTermsRequest;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdIdRequest;
import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.models.AgentBankCard;
import com.shop.pelmetix.models.AgentCommissionLogItem;
import com.shop.pelmetix.models.DeleteAddressBody;
import com.shop.pelmetix.models.DeleteCardRequest;
import com.shop.pelmetix.models.DeleteUserVehicleBody;
import com.shop.pelmetix.models.InsuranceQuote;
import com.shop.pelmetix.models.PayCommissionRequest;
import com.shop.pelmetix.models.UserVehicle;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import app.api.ApiService;
import app.network.ResponseHandler;
import app.responses.TaskDispatcher;
import app.res.StringResources;
import app.viewmodel.AddressCallback;
import app.viewmodel.StoreViewModel;
import app.viewmodel.InsuranceSubmissionDetailViewModel;
import app.viewmodel.ResultStateCallback;
import app.viewmodel.ServiceRequestViewModel;
import app.viewmodel.StatusMessage;
import app.viewmodel.UserVehicleViewModel;
import app.cart2.AdsFragment;
import app.insurance.ui.InsuranceBrandFragment;
import app.insurance.ui.InsuranceModelFragment;
import app.insurance.ui.InsuranceVehicleTypeFragment;
import app.adapter.InsuranceBrandAdapter;
import app.adapter.InsuranceModelAdapter;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.HashMap;
import app.text.TextHelper;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Selects the case in onClick; any value not matched by a case, including any above 14, is
     * handled as the vehicle-type choice.
     */
    public final int mode;
    /**
     * The screen, fragment or array the action works on; its type depends on mode.
     */
    public final Object target;
    /**
     * The item or input the action uses, such as an entity to delete, a text field, a Runnable or
     * a value holder.
     */
    public final Object payload;

    public DialogActionListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Starts empty so the text modes treat a field with null text as empty input.
        String input = "";
        Object cached = payload;
        Object state = target;
        switch (mode) {
            case 0: {
                AddressActivity a = (AddressActivity) state;
                Address addr = (Address) cached;
                int addressId = addr.getId();
                // Offline, address deletion is refused with a toast and no request is sent.
                if (!GeneralUtils.isNetworkAvailable(a)) {
                    Toast.makeText(a, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
                } else {
                    DeleteAddressBody addrBody = new DeleteAddressBody(addressId);
                    StoreViewModel viewModel = a.addressViewModel;
                    // The delete state is set to loading before the call, so observers can react
                    // before the response arrives.
                    viewModel.deleteState.j(LocationStatus.loading());
                    AddressCallback callback = new AddressCallback(viewModel, 3);
                    BaseRepository repository = viewModel.shopRepository.listingRepository;
                    repository.execute(((ApiService) repository.primary).deleteAddress(addrBody), callback);
                }
                break;
            }
            case 1: {
                AgentBankCardsActivity a2 = (AgentBankCardsActivity) state;
                AgentBankCard card = (AgentBankCard) cached;
                int cardId = card.getId();
                BaseRepository repository = a2.cardRepository;
                // Only the card id is sent; the response is handled by AgentBankCardsCallback with
                // kind 1.
                AgentBankCardsCallback callback = new AgentBankCardsCallback(a2, 1);
                DeleteCardRequest request = new DeleteCardRequest(cardId);
                repository.execute(((ApiService) repository.primary).deleteAgentBankCard(request), callback);
                break;
            }
            case 2: {
                AgentCommissionLogActivity a3 = (AgentCommissionLogActivity) state;
                BaseRepository repository = a3.apiRepository;
                AgentCommissionLogItem commission = (AgentCommissionLogItem) cached;
                int commissionId = commission.getId();
                // Paying a commission sends only the log item's id; kind 16 tells ResponseHandler
                // which reply it is handling.
                ResponseHandler handler = new ResponseHandler(a3, 16);
                PayCommissionRequest request = new PayCommissionRequest(commissionId);
                repository.execute(((ApiService) repository.primary).payAgentCommission(request), handler);
                break;
            }
            case 3: {
                AgentPanelActivity a4 = (AgentPanelActivity) state;
                BaseRepository repository = a4.agentRepository;
                AgentPanelLoadCallback callback = new AgentPanelLoadCallback(a4, 1);
                // Here the payload is the terms string itself, passed straight into the request.
                AcceptTermsRequest request = new AcceptTermsRequest((String) cached);
                repository.execute(((ApiService) repository.primary).acceptAgentTerms(request), callback);
                break;
            }
            case 4: {
                InsuranceSubmissionDetailActivity a5 = (InsuranceSubmissionDetailActivity) state;
                if (!GeneralUtils.isNetworkAvailable(a5)) {
                    Toast.makeText(a5, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
                } else {
                    // The success toast waits for the server's answer (TaskDispatcher kind 9).
                    InsuranceSubmissionDetailViewModel viewModel = a5.viewModel;
                    InsuranceQuote q = (InsuranceQuote) cached;
                    long quoteId = q.getId();
                    // The dispatcher gets the whole quote object, not only the id used in the
                    // request body.
                    TaskDispatcher dispatcher = new TaskDispatcher(9, a5, q);
                    BaseRepository repository = viewModel.repositories.requestQueue;
                    AcceptQuoteBody body = new AcceptQuoteBody(quoteId);
                    repository.execute(((ApiService) repository.primary).acceptQuote(body), dispatcher);
                }
                break;
            }
            case 5: {
                MyAdsActivity a6 = (MyAdsActivity) state;
                BaseRepository repository = a6.adRepository;
                Ad ad = (Ad) cached;
                int adId = ad.getId();
                // Ad deletion sends only the ad id and hands the reply to MyAdsCallback with kind
                // 2.
                MyAdsCallback callback = new MyAdsCallback(a6, 2);
                AdIdRequest request = new AdIdRequest(adId);
                repository.execute(((ApiService) repository.primary).deleteAd(request), callback);
                break;
            }
            case 6: {
                UserVehicleViewModel viewModel = ((MyVehiclesActivity) state).viewModel;
                UserVehicle vehicle = (UserVehicle) cached;
                // A vehicle without an id is logged and skipped, because no delete body can be
                // built from it.
                if (vehicle.getId() == null) {
                    Log.w("MyVehiclesViewModel", "deleteVehicle called with null id — ignoring.");
                } else if (!GeneralUtils.isNetworkAvailable(viewModel.getApplication())) {
                    // Offline, the view model's error state gets status code 2 instead of a toast.
                    viewModel.errorState.j(StatusMessage.ofCode(2));
                } else {
                    DeleteUserVehicleBody uvBody = new DeleteUserVehicleBody(vehicle.getId());
                    ResultStateCallback callback = new ResultStateCallback(viewModel, 2);
                    BaseRepository repository = viewModel.repository;
                    repository.execute(((ApiService) repository.primary).deleteUserVehicle(uvBody), callback);
                }
                break;
            }
            case 7: {
                ServiceRequestDetailActivity a7 = (ServiceRequestDetailActivity) state;
                EditText reasonInput = (EditText) cached;
                // The text is trimmed first, so leading and trailing spaces do not count toward
                // the minimum.
                if (reasonInput.getText() != null) input = reasonInput.getText().toString().trim();
                // Reasons under ten characters are rejected. For example, "too slow" (8) shows an
                // error, while "not needed now" (14) goes to cancelRequest.
                if (input.length() < 10) {
                    Toast.makeText(a7, StringResources.services_cancel_err_reason, Toast.LENGTH_SHORT).show();
                } else {
                    a7.cancelRequest(input);
                }
                break;
            }
            case 8: {
                ServiceRequestDetailActivity a8 = (ServiceRequestDetailActivity) state;
                // Reads the rating from the first slot of the payload array when the button is
                // clicked, not when the listener is built.
                int rating = ((int[]) cached)[0];
                // A rating of zero or less means no star was chosen; only positive ratings are
                // sent.
                if (rating > 0) {
                    // cancelRequested is set before the request goes out, whatever its outcome.
                    a8.cancelRequested = true;
                    ServiceRequestViewModel viewModel = a8.viewModel;
                    long requestId = a8.requestId;
                    ResponseHandler handler = new ResponseHandler(a8, 25);
                    BaseRepository repository = viewModel.repository;
                    // The request body is a plain map with the keys request_id and rating.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("request_id", requestId);
                    map.put("rating", rating);
                    repository.execute(((ApiService) repository.primary).rateServiceRequest(map), handler);
                } else {
                    Toast.makeText(a8, StringResources.services_rate_err_none, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 9: {
                SplashActivity a9 = (SplashActivity) state;
                // Both flags are written before the payload Runnable runs. SharedPreferences
                // apply() updates the in-memory values at once, so code in the Runnable already
                // reads them as true.
                a9.sessionManager.prefs.edit()
                        .putBoolean("city_limit_ack", true).apply();
                a9.sessionManager.prefs.edit()
                        .putBoolean("neighborhood_prompt_shown", true).apply();
                ((Runnable) cached).run();
                break;
            }
            case 10: {
                WalletActivity a10 = (WalletActivity) state;
                TextInputEditText customEt = (TextInputEditText) cached;
                // A field with null text is read as the empty string held in input.
                String raw = customEt.getText() != null ? customEt.getText().toString() : input;
                String clean = WalletActivity.extractDigits(raw);
                if (clean.isEmpty()) {
                    Toast.makeText(a10, a10.getString(StringResources.wallet_topup_amount_invalid), Toast.LENGTH_SHORT).show();
                } else {
                    long amount;
                    // Parsing can still fail when the digit string is too long for a long; that
                    // case shows the same invalid-amount toast and returns.
                    try {
                        amount = Long.parseLong(clean);
                    } catch (NumberFormatException e) {
                        Toast.makeText(a10, a10.getString(StringResources.wallet_topup_amount_invalid), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Accepted amounts run from 10000 to 10000000 inclusive. For example, 9999
                    // gives the below-minimum toast and 10000 starts a top-up. The upper bound
                    // keeps the int cast exact.
                    if (amount < 10000L) {
                        Toast.makeText(a10, a10.getString(StringResources.wallet_topup_amount_below_min) + " ("
                                + FormatUtils.formatNumber(10000) + " تومان)", Toast.LENGTH_LONG).show();
                    } else if (amount > 10000000L) {
                        Toast.makeText(a10, a10.getString(StringResources.wallet_topup_amount_above_max) + " ("
                                + FormatUtils.formatNumber(10000000) + " تومان)", Toast.LENGTH_LONG).show();
                    } else {
                        a10.startTopup((int) amount);
                    }
                }
                break;
            }
            case 11: {
                AdsFragment a11 = (AdsFragment) state;
                String[] so = (String[]) cached;
                // which is the tapped row and indexes the sort-order array, so the array must list
                // the orders in the dialog's row order.
                a11.sortOrder = so[which];
                a11.updateSortLabel();
                // The label is updated first, then the list is reset and reloaded with the new
                // order.
                a11.resetAndLoad();
                dialog.dismiss();
                break;
            }
            case 12: {
                // Here target is the array of night-mode values in row order, and payload is the
                // context.
                int[] vt = (int[]) state;
                int nm = vt[which];
                Context currentContext = (Context) cached;
                // The saved value defaults to -1 when none is stored; choosing the mode already
                // saved only dismisses the dialog.
                if (nm != currentContext.getApplicationContext()
                        .getSharedPreferences("PelmetixTheme", 0)
                        .getInt("night_mode", -1)) {
                    currentContext.getApplicationContext()
                            .getSharedPreferences("PelmetixTheme", 0)
                            .edit().putInt("night_mode", nm).apply();
                    // Applying the mode right after saving it keeps the stored value and the live
                    // mode the same.
                    AppCompatDelegate.setDefaultNightMode(nm);
                    Toast.makeText(currentContext, StringResources.theme_applied, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
            }
            case 13: {
                InsuranceBrandFragment a13 = (InsuranceBrandFragment) state;
                TextInputEditText input13 = (TextInputEditText) cached;
                if (input13.getText() != null) input = TextHelper.textOf(input13);
                String brand = input;
                // An empty brand shows an error and changes no selection.
                if (brand.isEmpty()) {
                    Toast.makeText(a13.Z(), StringResources.insurance_manual_empty_error, Toast.LENGTH_SHORT).show();
                } else {
                    // The typed brand replaces any list choice. selectedBrand is cleared, and the
                    // adapter's selected id, which is -1 when nothing is selected, is reset to -1.
                    // The old position is passed to e when findPositionById finds one.
                    a13.selectedBrand = null;
                    a13.manualBrandName = brand;
                    // Clear the list selection in favour of the typed name
                    InsuranceBrandAdapter adapter = a13.brandAdapter;
                    if (adapter != null) {
                        int selected = adapter.selectedId;
                        if (selected != -1) {
                            int prevIdx = adapter.findPositionById(selected);
                            adapter.selectedId = -1;
                            if (prevIdx >= 0) {
                                adapter.e(prevIdx);
                            }
                        }
                    }
                    // When t() is an InsuranceActivity, the draft is submitted at once; otherwise
                    // the view model moves to the next step.
                    if (a13.t() instanceof InsuranceActivity) {
                        ((InsuranceActivity) a13.Y()).submitDraft();
                    } else {
                        a13.viewModel.nextStep();
                    }
                }
                break;
            }
            case 14: {
                InsuranceModelFragment a14 = (InsuranceModelFragment) state;
                TextInputEditText input14 = (TextInputEditText) cached;
                if (input14.getText() != null) input = TextHelper.textOf(input14);
                String model = input;
                if (model.isEmpty()) {
                    Toast.makeText(a14.Z(), StringResources.insurance_manual_empty_error, Toast.LENGTH_SHORT).show();
                } else {
                    // Same flow as the brand case, except that the model adapter marks no
                    // selection with null instead of -1.
                    a14.selectedModel = null;
                    a14.manualModelName = model;
                    // Clear the list selection in favour of the typed name
                    InsuranceModelAdapter adapter14 = a14.modelAdapter;
                    if (adapter14 != null) {
                        Integer selected14 = adapter14.selectedId;
                        if (selected14 != null) {
                            int prevIdx14 = adapter14.findPositionById(selected14);
                            adapter14.selectedId = null;
                            if (prevIdx14 >= 0) {
                                adapter14.e(prevIdx14);
                            }
                        }
                    }
                    if (a14.t() instanceof InsuranceActivity) {
                        ((InsuranceActivity) a14.Y()).submitDraft();
                    } else {
                        a14.viewModel.nextStep();
                    }
                }
                break;
            }
            default: {
                InsuranceVehicleTypeFragment a15 = (InsuranceVehicleTypeFragment) state;
                String type = (String) cached;
                // A null type leaves the adapter's selection unchanged.
                if (type != null) {
                    a15.adapter.selectByType(type);
                }
                break;
            }
        }
    }
}
