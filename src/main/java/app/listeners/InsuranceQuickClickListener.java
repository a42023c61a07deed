/*
 * Handles two controls on the quick insurance form, chosen by the action code: 0 triggers back
 * navigation and any other value validates and submits. Submission checks the three required photo
 * slots, the plate and claims radio groups, the claim detail groups when claims were declared, and
 * the network, showing one message and stopping at the first failure. It then builds the multipart
 * parts, giving each file its own InsuranceQuickListener numbered by slot, and resets the upload
 * rows. Finally it cancels any earlier call held in the activity's uploadCall, stores and records
 * the new call, and enqueues it.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.activities.InsuranceQuickActivity;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;

import app.response.ResponseHandler;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringResources;
import app.res.ViewIds;

import java.io.File;

import retrofit2.Call;
import app.text.TextHelper;

public final class InsuranceQuickClickListener implements View.OnClickListener {
    /**
     * Chooses the behaviour in onClick: 0 goes back and every other value submits the form.
     */
    public final int action;
    public final InsuranceQuickActivity activity;

    public InsuranceQuickClickListener(InsuranceQuickActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        final InsuranceQuickActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                // photos is indexed by slot: 0 front card, 1 back card, 2 national ID and 3
                // previous policy; only the first three are required.
                final File[] photoFiles = activity.photos;
                if (photoFiles[0] == null) {
                    activity.showMessage(StringResources.insurance_quick_err_front_card);
                    return;
                }
                if (photoFiles[1] == null) {
                    activity.showMessage(StringResources.insurance_quick_err_back_card);
                    return;
                }
                if (photoFiles[2] == null) {
                    activity.showMessage(StringResources.insurance_quick_err_national_id);
                    return;
                }
                final RadioGroup rgPlateChanged = (RadioGroup) activity.findViewById(ViewIds.rgPlateChanged);
                // RadioGroup reports -1 when nothing is checked, so an unanswered question stops
                // submission with its own message.
                if (rgPlateChanged.getCheckedRadioButtonId() == -1) {
                    activity.showMessage(StringResources.insurance_quick_err_plate_changed);
                    return;
                }
                // Any checked button other than rbPlateYes counts as no.
                final boolean plateChanged = rgPlateChanged.getCheckedRadioButtonId() == ViewIds.rbPlateYes;
                final RadioGroup rgHadClaims = (RadioGroup) activity.findViewById(ViewIds.rgHadClaims);
                if (rgHadClaims.getCheckedRadioButtonId() == -1) {
                    activity.showMessage(StringResources.insurance_quick_err_had_claims);
                    return;
                }
                final boolean hadClaims = rgHadClaims.getCheckedRadioButtonId() == ViewIds.rbClaimsYes;
                int financialClaims;
                int bodilyClaims;
                int driverClaims;
                // Detail groups are read only when claims were declared; otherwise all three
                // counts are sent as 0, so selections left in those groups are ignored.
                if (hadClaims) {
                    final RadioGroup rgFinancialClaims = (RadioGroup) activity.findViewById(ViewIds.rgFinancialClaims);
                    final RadioGroup rgBodilyClaims = (RadioGroup) activity.findViewById(ViewIds.rgBodilyClaims);
                    final RadioGroup rgDriverClaims = (RadioGroup) activity.findViewById(ViewIds.rgDriverClaims);
                    // All three detail groups must be answered, and one shared message covers
                    // whichever is missing.
                    if (rgFinancialClaims.getCheckedRadioButtonId() == -1 || rgBodilyClaims.getCheckedRadioButtonId() == -1
                            || rgDriverClaims.getCheckedRadioButtonId() == -1) {
                        activity.showMessage(StringResources.insurance_quick_err_claims_detail);
                        return;
                    }
                    financialClaims = InsuranceQuickActivity.getCheckedOption(rgFinancialClaims, ViewIds.rbFinancial1, ViewIds.rbFinancial2, ViewIds.rbFinancial3);
                    bodilyClaims = InsuranceQuickActivity.getCheckedOption(rgBodilyClaims, ViewIds.rbBodily1, ViewIds.rbBodily2, ViewIds.rbBodily3);
                    driverClaims = InsuranceQuickActivity.getCheckedOption(rgDriverClaims, ViewIds.rbDriver1, ViewIds.rbDriver2, ViewIds.rbDriver3);
                } else {
                    financialClaims = 0;
                    bodilyClaims = 0;
                    driverClaims = 0;
                }
                final TextInputEditText noteInput = (TextInputEditText) activity.findViewById(ViewIds.etNote);
                // A null Editable yields an empty note, so the note part is sent in every case.
                final String note = noteInput.getText() != null ? TextHelper.asString(noteInput) : "";
                // Network is checked only after every field passes, so form errors are reported
                // first even when offline.
                if (!GeneralUtils.isNetworkAvailable(activity)) {
                    activity.showMessage(StringResources.insurance_quick_err_network);
                    return;
                }
                final I4.C_2 imageType = a3.a_2.r("image/jpeg");
                final I4.C_2 textType = a3.a_2.r("text/plain");
                // Each file part gets its own InsuranceQuickListener whose number is the photos
                // index plus one, e.g. photos[0] pairs with 1 and photos[3] with 4.
                final I4.E_2 frontCardPart = InsuranceQuickActivity.createFilePart("front_card", photoFiles[0], imageType, new InsuranceQuickListener(activity, 1));
                final I4.E_2 backCardPart = InsuranceQuickActivity.createFilePart("back_card", photoFiles[1], imageType, new InsuranceQuickListener(activity, 2));
                final I4.E_2 nationalIdPart = InsuranceQuickActivity.createFilePart("national_id", photoFiles[2], imageType, new InsuranceQuickListener(activity, 3));
                final File previousPolicy = photoFiles[3];
                // The previous policy is optional; an empty part is sent when no file was picked
                final I4.E_2 previousPolicyPart = previousPolicy != null
                        ? InsuranceQuickActivity.createFilePart("previous_policy", previousPolicy, imageType, new InsuranceQuickListener(activity, 4))
                        : I4.E_2.a("previous_policy", "", I4.O_2.create("", null));
                // Booleans are sent as "1" or "0" and claim counts as decimal text, e.g. a
                // financialClaims of 2 becomes "2".
                final I4.O_2 plateChangedBody = I4.O_2.create(plateChanged ? "1" : "0", textType);
                final I4.O_2 hadClaimsBody = I4.O_2.create(hadClaims ? "1" : "0", textType);
                final I4.O_2 financialBody = I4.O_2.create("" + financialClaims, textType);
                final I4.O_2 bodilyBody = I4.O_2.create("" + bodilyClaims, textType);
                final I4.O_2 driverBody = I4.O_2.create("" + driverClaims, textType);
                final I4.O_2 noteBody = I4.O_2.create(note, textType);
                activity.setSubmitting(true);
                // Only rows whose slot holds a file are reset to 0% and marked as uploading. Rows
                // without a view holder or overlay are skipped.
                for (int j = 0; j < 4; j++) {
                    if (photoFiles[j] == null) {
                        continue;
                    }
                    final UploadRowViews uploadRowViews = activity.slotViews[j];
                    if (uploadRowViews == null || uploadRowViews.overlay == null) {
                        continue;
                    }
                    uploadRowViews.overlay.setVisibility(View.VISIBLE);
                    final ProgressBar progressBar = uploadRowViews.progressBar;
                    if (progressBar != null) {
                        progressBar.setProgress(0, true);
                    }
                    final TextView percentText = uploadRowViews.percentText;
                    if (percentText != null) {
                        percentText.setText(activity.getString(StringResources.percent_format, FormatUtils.formatNumber(0)));
                    }
                    final TextView statusText = uploadRowViews.statusText;
                    if (statusText != null) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(StringResources.insurance_quick_status_uploading);
                        statusText.setBackgroundResource(DrawableRes.bg_status_pending);
                        statusText.setTextColor(activity.getColor(ColorRes.warning));
                    }
                }
                // An earlier upload still held in uploadCall is cancelled before the field is
                // replaced, so repeated taps don't leave two submissions tracked by this field.
                final Call previousCall = activity.uploadCall;
                if (previousCall != null) {
                    previousCall.cancel();
                }
                final Call submitQuickInsurance = activity.uploadCall = activity.repository.submitQuickInsurance(frontCardPart.part, backCardPart.part, nationalIdPart.part, previousPolicyPart.part, plateChangedBody, hadClaimsBody, financialBody, bodilyBody, driverBody, noteBody);
                // The new call is added to pendingCalls before it is enqueued, so it is already in
                // that list when any response arrives.
                activity.pendingCalls.add(submitQuickInsurance);
                // Responses go to a ResponseHandler built with the activity and code 16.
                activity.uploadCall.enqueue(new ResponseHandler((Object) activity, 16));
                return;
            }
        }
    }
}
