/*
 * Dialog for proposing a new ad category, built around a custom form view. The repository is set
 * in onCreate, which runs before onCreateDialog, so it is ready for the category request made
 * there. onCreateDialog inflates the form, starts loading the existing categories, hands the
 * submit button to a ClickDispatcher and returns the built dialog for the fragment to show.
 */
package app.cart2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.api.ApiService;
import app.pelmetix.handlers.ResultHandler;
import app.listeners.ClickDispatcher;
import app.res.LayoutRes;
import app.res.ViewIds;
import com.shop.pelmetix.repository.AdsRepository;

import java.util.ArrayList;
import app.dialog.DialogParams;
import app.fragment.BaseDialogFragment;

public class SubmitCategoryDialog extends BaseDialogFragment {

    public TextInputEditText categoryNameInput;
    public AutoCompleteTextView parentCategoryInput;
    public TextInputEditText noteInput;
    public MaterialButton submitButton;
    public ProgressBar progressBar;

    public AdsRepository repository;
    public final ArrayList categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = AdsRepository.getInstance(requireContext().getApplicationContext());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // No parent view is given because the layout becomes the content of a dialog rather than
        // part of a view tree.
        View view = inflater.inflate(LayoutRes.dialog_submit_category, null);

        categoryNameInput = view.findViewById(ViewIds.etCategoryName);
        parentCategoryInput = view.findViewById(ViewIds.actvParentCategory);
        noteInput = view.findViewById(ViewIds.etNote);
        submitButton = view.findViewById(ViewIds.btnSubmit);
        progressBar = view.findViewById(ViewIds.progressBar);

        // Fetch existing categories
        AdCategoriesResultCallback callback = new AdCategoriesResultCallback(this, 1);
        repository.execute(((ApiService) repository.api).getAdCategories(), callback);

        // Set up submit logic
        submitButton.setOnClickListener(new ClickDispatcher(this, 15));

        ResultHandler builder = new ResultHandler(requireContext());
        ((DialogParams) builder.target).view = view;

        // The cancel button is given no listener of its own.
        builder.setNegativeButtonText("انصراف", null);

        // The dialog is created here but not shown; DialogFragment shows whatever onCreateDialog
        // returns.
        return builder.createDialog();
    }
}
