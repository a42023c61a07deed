/*
 * Dispatches every click on the agent application screen by a fixed action code chosen at
 * construction, so one class serves all of the screen's buttons. Codes 0 to 7 close the screen,
 * open the neighborhood picker, launch either image picker, clear either chosen image, show the
 * terms dialog or toggle the terms checkbox. Any other code submits the form. All state it reads
 * or writes lives in ApplyAgentActivity fields such as licenseUri, idCardUri, licensePath,
 * idCardPath and termsCheckBox. Submission checks network, then terms, then fields, and hands an
 * AgencyRegistrationTask to the repository executor.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.cart2.NeighborhoodPickerDialog;
import app.pelmetix.handlers.ResultHandler;
import app.res.ColorRes;
import app.response.ResponseHandler;
import com.shop.pelmetix.activities.ApplyAgentActivity;
import com.shop.pelmetix.repository.AgencyRegistrationTask;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.FormatUtils;
import app.api.ApiService;
import app.dialog.DialogParams;
import app.text.TextHelper;
import compat.CompatHelper;

public final class ApplyAgentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes after construction, so each button needs its
     * own instance.
     */
    public final int action;
    public final ApplyAgentActivity activity;

    public ApplyAgentClickListener(ApplyAgentActivity target, int i) {
        this.action = i;
        this.activity = target;
    }

    @Override
    public final void onClick(View view) {
        String textTrim;
        String textTrim2;
        final ApplyAgentActivity applyAgentActivity = this.activity;
        int selectedAction = this.action;
        switch (selectedAction) {
            case 0:
                int i = ApplyAgentActivity.DEFAULT_VALUE;
                applyAgentActivity.finish();
                break;
            case 1:
                int i2 = ApplyAgentActivity.DEFAULT_VALUE;
                FormFieldUpdater neighborhoodPickerListener = new FormFieldUpdater(applyAgentActivity, 0);
                NeighborhoodPickerDialog.newInstance(neighborhoodPickerListener)
                        .show(applyAgentActivity.u());
                break;
            case 2:
                // The picker is limited to image MIME types, and its result is delivered to the
                // launcher's registered callback rather than to this method.
                applyAgentActivity.licenseImagePicker.launch("image/*");
                break;
            case 3:
                applyAgentActivity.idCardImagePicker.launch("image/*");
                break;
            case 4:
                // Submission reads licenseUri directly, so after this reset the registration task
                // receives null for the license image. Emptying the status text means a later pick
                // starts from a blank label.
                applyAgentActivity.licenseUri = null;
                com.bumptech.glide.c_2.b(applyAgentActivity).c(applyAgentActivity).q(applyAgentActivity.licensePreviewImage);
                applyAgentActivity.licensePreviewLayout.setVisibility(View.GONE);
                applyAgentActivity.licenseStatusView.setVisibility(View.GONE);
                applyAgentActivity.licenseStatusView.setText("");
                break;
            case 5:
                // Same reset for the id card image: idCardUri becomes null and is sent as null at
                // submit.
                applyAgentActivity.idCardUri = null;
                com.bumptech.glide.c_2.b(applyAgentActivity).c(applyAgentActivity).q(applyAgentActivity.idCardPreviewImage);
                applyAgentActivity.idCardPreviewLayout.setVisibility(View.GONE);
                applyAgentActivity.idCardStatusView.setVisibility(View.GONE);
                applyAgentActivity.idCardStatusView.setText("");
                break;
            case 6:
                // licensePath is shown as the dialog body below, so null or whitespace-only
                // content takes the retry path. For example, "  " trims to empty and counts as
                // missing.
                String str = applyAgentActivity.licensePath;
                if (str == null || str.trim().isEmpty()) {
                    // Terms text not loaded yet: offer a retry
                    ResultHandler dialogBuilder = new ResultHandler(applyAgentActivity);
                    DialogParams dialogParams = (DialogParams) dialogBuilder.target;
                    dialogParams.title = "قوانین و شرایط املاکی\u200cها";
                    dialogParams.message = "در حال بارگذاری قوانین... اگر طول کشید، اتصال اینترنت را بررسی کنید و دوباره تلاش کنید.";
                    // Retry uses dialog action 0, which requests the terms again.
                    dialogBuilder.setPositiveButtonText("تلاش مجدد", new ApplyAgentDialogClickListener(applyAgentActivity, 0));
                    dialogBuilder.setNegativeButtonText("بستن", null);
                    dialogBuilder.show();
                    break;
                } else {
                    // The text is wrapped in a ScrollView so long terms stay scrollable inside the
                    // dialog.
                    TextView textView = new TextView(applyAgentActivity);
                    textView.setText(applyAgentActivity.licensePath);
                    textView.setTextSize(13.0f);
                    textView.setLineSpacing(0.0f, 1.4f);
                    textView.setTextColor(applyAgentActivity.getColor(ColorRes.text_secondary));
                    // These padding values are raw pixels, so their on-screen size varies with
                    // screen density.
                    textView.setPadding(48, 24, 48, 24);
                    ScrollView scrollView = new ScrollView(applyAgentActivity);
                    scrollView.addView(textView);
                    ResultHandler dialogBuilder2 = new ResultHandler(applyAgentActivity);
                    StringBuilder p = new StringBuilder("قوانین و شرایط املاکی\u200cها");
                    // When idCardPath is set, its formatted form is appended in parentheses after
                    // the title; when it is null, nothing is appended.
                    p.append(applyAgentActivity.idCardPath != null ? " (نسخه " + FormatUtils.formatVersion(applyAgentActivity.idCardPath) + ")" : "");
                    DialogParams dialogParams2 = (DialogParams) dialogBuilder2.target;
                    dialogParams2.title = p.toString();
                    dialogParams2.customView = scrollView;
                    // Accepting uses dialog action 1, which ticks termsCheckBox.
                    dialogBuilder2.setPositiveButtonText("می\u200cپذیرم", new ApplyAgentDialogClickListener(applyAgentActivity, 1));
                    dialogBuilder2.setNegativeButtonText("بستن", null);
                    dialogBuilder2.show();
                    break;
                }
            case 7:
                // Flips the checkbox from its current state, so a second tap undoes the first.
                applyAgentActivity.termsCheckBox.setChecked(!applyAgentActivity.termsCheckBox.isChecked());
                break;
            default:
                // Any code not matched above submits. The checks run in a fixed order, and each
                // failure shows one message and stops, so the user only ever sees the first
                // problem.
                int i3 = ApplyAgentActivity.DEFAULT_VALUE;
                if (!GeneralUtils.isNetworkAvailable(applyAgentActivity)) {
                    Toast.makeText(applyAgentActivity, "اتصال اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
                    break;
                } else if (!applyAgentActivity.termsCheckBox.isChecked()) {
                    Toast.makeText(applyAgentActivity, "برای ادامه باید قوانین را بپذیرید", Toast.LENGTH_LONG).show();
                    break;
                } else if (applyAgentActivity.idCardPath == null) {
                    Toast.makeText(applyAgentActivity, "قوانین هنوز بارگذاری نشده. لطفاً لحظه\u200cای صبر کنید.", Toast.LENGTH_LONG).show();
                    BaseRepository baseRepository = applyAgentActivity.repository;
                    app.network.ResponseHandler termsHandler = new app.network.ResponseHandler(applyAgentActivity, 17);
                    baseRepository.enqueueCall(((ApiService) baseRepository.api).getAgentTerms(), termsHandler);
                    break;
                } else {
                    // A null Editable becomes an empty string, so the length and regex checks
                    // below never receive null.
                    if (applyAgentActivity.agencyNameInput.getText() != null) {
                        textTrim = CompatHelper.getText(applyAgentActivity.agencyNameInput);
                    } else {
                        textTrim = "";
                    }
                    if (applyAgentActivity.phoneInput.getText() != null) {
                        textTrim2 = CompatHelper.getText(applyAgentActivity.phoneInput);
                    } else {
                        textTrim2 = "";
                    }
                    String textTrim3 = applyAgentActivity.cityInput.getText() != null ? CompatHelper.getText(applyAgentActivity.cityInput) : "";
                    // The name needs at least 3 characters, as returned by
                    // CompatHelper.getText.
                    if (textTrim.length() < 3) {
                        applyAgentActivity.agencyNameInput.setError("نام مشاور املاک باید حداقل ۳ کاراکتر باشد");
                        break;
                    } else if (!textTrim2.matches("^09\\d{9}$")) {
                        applyAgentActivity.phoneInput.setError("شماره موبایل نامعتبر (09xxxxxxxxx)");
                        break;
                    } else if (textTrim3.isEmpty()) {
                        applyAgentActivity.cityInput.setError("شهر را وارد کنید");
                        break;
                    } else {
                        // The screen is marked as submitting before the task is queued; nothing in
                        // this method clears the flag again.
                        applyAgentActivity.setSubmitting(true);
                        // Optional fields are read only after validation passes, and each empty
                        // one is sent as null rather than as an empty string.
                        String textTrim4 = applyAgentActivity.licenseInput.getText() != null ? CompatHelper.getText(applyAgentActivity.licenseInput) : "";
                        String textTrim5 = applyAgentActivity.nationalIdInput.getText() != null ? CompatHelper.getText(applyAgentActivity.nationalIdInput) : "";
                        String textTrim6 = applyAgentActivity.provinceInput.getText() != null ? CompatHelper.getText(applyAgentActivity.provinceInput) : "";
                        String textTrim7 = applyAgentActivity.addressInput.getText() != null ? CompatHelper.getText(applyAgentActivity.addressInput) : "";
                        RealEstateRepository realEstateRepository = applyAgentActivity.repository;
                        Uri uri = applyAgentActivity.licenseUri;
                        Uri uri2 = applyAgentActivity.idCardUri;
                        String str2 = applyAgentActivity.idCardPath;
                        // uploadStep and idCardPath are captured now, so changes made to those
                        // fields after this click don't reach the queued task.
                        int i6 = applyAgentActivity.uploadStep;
                        ResponseHandler responseHandler = new ResponseHandler((Object) applyAgentActivity, 12);
                        // The registration runs as a task on the repository executor and reports
                        // back through the handler built with code 12.
                        realEstateRepository.executor.execute(new AgencyRegistrationTask(realEstateRepository, textTrim, textTrim2, textTrim4.isEmpty() ? null : textTrim4, textTrim5.isEmpty() ? null : textTrim5, textTrim3, textTrim6.isEmpty() ? null : textTrim6, textTrim7.isEmpty() ? null : textTrim7, str2, i6, uri, uri2, responseHandler));
                        break;
                    }
                }
        }
    }
}
