/*
 * Handles the two CategoryPickerDialog buttons: kind 0 opens a SubmitCategoryDialog on the parent
 * fragment manager, and any other kind dismisses the picker.
 */
package app.cart2;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import app.fragment.BaseDialogFragment;

public final class CategoryPickerListener implements View.OnClickListener {
    public final int kind;
    public final CategoryPickerDialog dialog;

    public CategoryPickerListener(CategoryPickerDialog categoryPickerDialog, int kind) {
        this.kind = kind;
        this.dialog = categoryPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.kind;
        CategoryPickerDialog categoryPickerDialog = this.dialog;
        switch (mode) {
            case 0:
                BaseDialogFragment submitCategoryDialog = new SubmitCategoryDialog();
                FragmentManager fragmentManager = categoryPickerDialog.getParentFragmentManager();
                // The tag lookup skips showing another submit dialog while one tagged
                // "submit_category" is already in the manager, for example after a quick double
                // tap.
                if (fragmentManager.findFragmentByTag("submit_category") == null) {
                    submitCategoryDialog.show(fragmentManager, "submit_category");
                    break;
                }
                break;
            default:
                categoryPickerDialog.dismissInternal(false, false);
                break;
        }
    }
}
