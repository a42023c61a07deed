/*
 * Handles two kinds of async result for SubmitCategoryDialog, picked by the index given at
 * construction. Index 0 handles a category submission: it re-enables the submit button, hides the
 * progress bar, then either shows a success toast and closes the dialog or shows the error
 * message. Any other index handles a category-list load: it keeps only top-level categories in the
 * dialog's shared categories list and fills the parent-category dropdown with their names. Both
 * branches first check the dialog through D() and stop if that check fails.
 */
package app.cart2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.res.StringResources;

import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class AdCategoriesResultCallback implements ResultCallback {
    public final int index;
    public final SubmitCategoryDialog owner;

    public AdCategoriesResultCallback(SubmitCategoryDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onResult(OperationResult r) {
        // Index 0 means a submission result; every other value means a category-list result.
        switch (this.index) {
            case 0:
                SubmitCategoryDialog submitCategoryDialog = this.owner;
                if (!submitCategoryDialog.D()) {
                    return;
                }
                // The controls are restored before the result is checked, so the user can retry
                // after either success or failure.
                submitCategoryDialog.submitButton.setEnabled(true);
                submitCategoryDialog.progressBar.setVisibility(View.GONE);
                if (r.isSuccess()) {
                    Toast.makeText(submitCategoryDialog.Z(),
                            submitCategoryDialog.z(StringResources.ads_submit_category_done),
                            Toast.LENGTH_LONG).show();
                    // After a successful submission, the dialog closes; the list is not loaded
                    // again.
                    submitCategoryDialog.dismissInternal(false, false);
                    return;
                }
                String msg = r.message;
                // A failure with no server message falls back to the localized submit-failed
                // string.
                if (msg == null) {
                    msg = submitCategoryDialog.z(StringResources.ads_submit_category_failed);
                }
                Toast.makeText(submitCategoryDialog.Z(), msg, Toast.LENGTH_LONG).show();
                return;
            default:
                SubmitCategoryDialog dlg = this.owner;
                // A failed or non-ready load leaves the previous categories and dropdown
                // unchanged.
                if (dlg.D() && r.isSuccess()) {
                    Object data = r.data;
                    if (data != null) {
                        // Clearing first keeps repeated loads from piling up duplicate entries.
                        dlg.categories.clear();
                        for (AdCategory c : (List<AdCategory>) data) {
                            // Only entries with a null parent id count as top-level, so
                            // subcategories never appear as parent choices.
                            if (c.getParentId() == null) {
                                dlg.categories.add(c);
                            }
                        }
                        // The names are built in the same order as categories, so dropdown
                        // position N matches categories.get(N).
                        List<String> names = new ArrayList<>();
                        for (AdCategory c : (ArrayList<AdCategory>) dlg.categories) {
                            names.add(c.getName());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(dlg.Z(),
                                android.R.layout.simple_dropdown_item_1line, names);
                        dlg.parentCategoryInput.setAdapter(adapter);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
