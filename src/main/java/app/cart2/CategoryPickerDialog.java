/*
 * Builds a dialog for choosing a category, with a searchable list, a button to suggest a new
 * category and a cancel button. onCreate gets the ads repository, and onCreateDialog inflates the
 * layout, wires the adapter, search watcher and buttons, then requests the category list. The
 * reply goes to CallbackDispatcher kind 29 with this dialog. updateEmptyState switches between the
 * list and the empty message.
 */
package app.cart2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.repository.AdsRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.adapter.ShopItemAdapter;
import app.api.ApiService;
import app.common.CallbackDispatcher;
import app.pelmetix.handlers.ResultHandler;
import app.listeners.MultiTextWatcher;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.dialog.DialogParams;
import app.fragment.BaseDialogFragment;

public class CategoryPickerDialog extends BaseDialogFragment {
    public final ArrayList categories = new ArrayList();
    public ShopItemAdapter adapter;
    public RecyclerView categoryList;
    public TextView emptyView;
    public TextInputEditText searchInput;
    public WeakReference listenerRef;
    public AdsRepository repository;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The repository is obtained with the application context rather than the activity
        // context.
        this.repository = AdsRepository.getInstance(requireContext().getApplicationContext());
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View viewInflate = LayoutInflater.from(requireContext()).inflate(LayoutRes.dialog_category_picker, null);
        this.categoryList = (RecyclerView) viewInflate.findViewById(ViewIds.rvCategories);
        this.emptyView = (TextView) viewInflate.findViewById(ViewIds.tvEmpty);
        new ProgressBar(requireContext());
        this.searchInput = (TextInputEditText) viewInflate.findViewById(ViewIds.etSearchCategory);
        MaterialButton materialButton = (MaterialButton) viewInflate.findViewById(ViewIds.btnSuggestNew);
        MaterialButton materialButton2 = (MaterialButton) viewInflate.findViewById(ViewIds.btnCancel);
        this.adapter = new ShopItemAdapter(this);
        RecyclerView recyclerView = this.categoryList;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.categoryList.setAdapter(this.adapter);
        // MultiTextWatcher kind 6 receives the search field's text changes for this dialog.
        this.searchInput.addTextChangedListener(new MultiTextWatcher(this, 6));
        materialButton.setOnClickListener(new CategoryPickerListener(this, 0));
        materialButton2.setOnClickListener(new CategoryPickerListener(this, 1));
        AdsRepository adsRepository = this.repository;
        // The category request is sent every time the dialog is created, so a recreated dialog
        // fetches the list again.
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 29);
        adsRepository.enqueueCall(((ApiService) adsRepository.primary).getAdCategories(), callbackDispatcher);
        // The inflated view is stored in the handler's dialog parameters before createDialog
        // builds the dialog.
        ResultHandler resultHandler = new ResultHandler(requireContext());
        ((DialogParams) resultHandler.target).view = viewInflate;
        return resultHandler.createDialog();
    }

    /**
     * true hides the list and shows the empty text, and false does the reverse, so exactly one of
     * the two is visible.
     */
    public final void updateEmptyState(boolean isEmpty) {
        this.categoryList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
