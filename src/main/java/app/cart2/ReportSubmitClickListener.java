/*
 * Validates and sends an ad report when the dialog's submit button is tapped. It maps the checked
 * radio button to a reason key through ReportAdDialogFragment's tables, reads the optional
 * description, then disables the button, shows progress and sends a ReportAdRequest through the
 * dialog's repository. The result goes to ReportCallback, which receives the same button and
 * progress bar.
 */
package app.cart2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.models.ReportAdRequest;
import com.shop.pelmetix.repository.BaseRepository;

import app.callbacks.ReportCallback;
import app.api.ApiService;
import app.text.TextHelper;

public final class ReportSubmitClickListener implements View.OnClickListener {
    public final ReportAdDialogFragment dialog;
    public final RadioGroup reasonGroup;
    public final TextInputEditText reasonInput;
    public final MaterialButton submitButton;
    public final ProgressBar progressBar;

    public ReportSubmitClickListener(ReportAdDialogFragment dialog, RadioGroup radioGroup,
                                     TextInputEditText desc, MaterialButton button, ProgressBar bar) {
        this.dialog = dialog;
        this.reasonGroup = radioGroup;
        this.reasonInput = desc;
        this.submitButton = button;
        this.progressBar = bar;
    }

    @Override
    public final void onClick(View v) {
        ReportAdDialogFragment dlg = this.dialog;
        RadioGroup rg = this.reasonGroup;
        TextInputEditText etDescription = this.reasonInput;
        MaterialButton btnSubmit = this.submitButton;
        ProgressBar progressBar = this.progressBar;

        // Look up the reason key for the checked radio button
        String reason = null;
        // NO_ID means no radio is checked. An id missing from REASON_IDS also leaves reason null,
        // so both cases reach the toast below.
        int checkedId = rg.getCheckedRadioButtonId();
        if (checkedId != View.NO_ID) {
            for (int[] entry : ReportAdDialogFragment.REASON_IDS) {
                if (entry[0] == checkedId) {
                    reason = ReportAdDialogFragment.REASON_KEYS[entry[1]];
                    break;
                }
            }
        }
        // Validation fails before the button is disabled, so the user can pick a reason and tap
        // again.
        if (reason == null) {
            Toast.makeText(dlg.Z(), "لطفا\u064b دلیل گزارش را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null editable counts as an empty description.
        String description = etDescription.getText() != null ? TextHelper.textOf(etDescription) : "";
        btnSubmit.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        BaseRepository repository = dlg.repository;
        int adId = dlg.adId;
        // A blank description is sent as null, not as an empty string, so "" in the box yields
        // details = null.
        String details = !TextUtils.isEmpty(description) ? description : null;
        ReportCallback callback = new ReportCallback(dlg, btnSubmit, progressBar, 6);
        ReportAdRequest request = new ReportAdRequest(reason, adId, details);
        repository.enqueue(((ApiService) repository.api).reportAd(request), callback);
    }
}
