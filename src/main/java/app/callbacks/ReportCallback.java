package app.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import app.cart2.ReportAdDialogFragment;
import app.res.StringResources;

import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

/**
 * Receives the result of reporting an ad from ReportAdDialogFragment. Success thanks the user and
 * closes the dialog; a failure shows the server's message and makes the submit button usable
 * again. kind is kept as given.
 */
public final class ReportCallback implements ResultCallback {
    public final ReportAdDialogFragment dialog;
    public final MaterialButton submitButton;
    public final ProgressBar progressBar;
    public final int kind;

    public ReportCallback(ReportAdDialogFragment dialog, MaterialButton submitButton, ProgressBar progressBar, int kind) {
        this.dialog = dialog;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void onResult(OperationResult result) {
        // A result that arrives after the dialog was dismissed touches nothing.
        if (!dialog.isAdded()) return;
        progressBar.setVisibility(View.GONE);
        if (result.isSuccess()) {
            Toast.makeText(dialog.requireContext(), StringResources.ads_report_done, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }
        submitButton.setEnabled(true);
        String msg = result.message;
        Toast.makeText(dialog.requireContext(), msg != null ? msg : dialog.getString(StringResources.ads_report_failed),
                Toast.LENGTH_LONG).show();
    }
}
