/*
 * Bottom sheet that lists the user's addresses and lets one be selected, with a view model
 * supplying the data. onViewCreated binds the views and sets up the adapter with the locally
 * stored selection. It then resolves the view model and attaches AddressObserver instances to its
 * checkoutState and summaryState before asking it to load. The observers write into this class's
 * public view and adapter fields, which is why those fields are assigned first.
 */
package app.cart2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.InsuranceSelectionAdapter;
import app.handlers.BaseBottomSheetFragment;
import app.lifecycle.ViewModelResolver;
import app.listeners.ClickDispatcher;
import app.reflect.ClassRefs;
import app.reflect.KotlinClassRef;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.viewmodel.StoreViewModel;
import com.shop.pelmetix.utils.SessionManager;
import extras.ViewModelExtras;

public class AddressPickerDialog extends BaseBottomSheetFragment {

    public RecyclerView addressList;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;
    public Button addButton;

    public InsuranceSelectionAdapter addressAdapter;
    public StoreViewModel storeViewModel;

    public HomeObserver selectionListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.dialog_address_picker, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        addressList = view.findViewById(ViewIds.rvAddresses);
        emptyLayout = view.findViewById(ViewIds.layoutEmpty);
        progressBar = view.findViewById(ViewIds.progressBar);
        addButton = view.findViewById(ViewIds.btnAddAddress);

        // Wire adapter
        addressAdapter = new InsuranceSelectionAdapter();
        addressAdapter.data = (new AddressObserver(this, 0));
        addressList.setLayoutManager(new LinearLayoutManager(requireContext()));
        addressList.setAdapter(addressAdapter);


        SessionManager session = SessionManager.getInstance(requireContext());

// بازیابی شناسه آدرس انتخاب شده (اگر وجود ندارد، -1 برگردون)
        int savedAddressId = session.prefs.getInt("selected_address_id", -1);

        // The saved id is applied before any data arrives, and -1 passes through unchanged when
        // nothing was saved. The list observer later replaces it with a default whenever it reads
        // a value of zero or below.
        addressAdapter.setSelectedId(savedAddressId);


        addButton.setOnClickListener(new ClickDispatcher(this, 11));

        // ViewModel
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelExtras extras = getDefaultViewModelCreationExtras();
        ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
        // The view model is fetched from this fragment's store under a key made of a fixed prefix
        // and the class's qualified name, so a lookup with the same key reuses the same instance.
        // A class with no qualified name is rejected.
        KotlinClassRef classRef = ClassRefs.getOrCreate(StoreViewModel.class);
        String className = classRef.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        storeViewModel = (StoreViewModel) resolver.getViewModel(classRef,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        // Observe addresses
        storeViewModel.checkoutState.observe(getViewLifecycleOwner(), new AddressObserver(this, 1));

        storeViewModel.summaryState.observe(getViewLifecycleOwner(), new AddressObserver(this, 2));

        // Loading is started only after both observers are registered.
        storeViewModel.loadSummary();
    }
}
