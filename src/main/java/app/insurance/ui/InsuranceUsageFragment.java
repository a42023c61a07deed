/*
 * Lets the user pick a vehicle usage from the list that belongs to the vehicle type already chosen
 * in the shared InsuranceViewModel's draft. createView sets up a vertical list with its adapter
 * and looks up the view model. clear binds draftStore, sends the flow back to step 2 when the
 * vehicle type or the usage data is missing, fills the adapter and restores a stored choice. reset
 * writes selectedUsage into the draft and saves it, and isValid accepts only a non-empty
 * selectedUsage.
 */
package app.insurance.ui;

import app.listeners.ScreenActions;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.adapter.InsuranceSelectionAdapter;
import app.cart2.SheetObserver;
import app.viewmodel.InsuranceViewModel;
import fragment.HostActivity;
import helper.Providers;
import provider.ModelProvider;
import runtime.Checks;
import runtime.ClassRef;
import runtime.ClassRefs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.InsuranceTypesResponse;
import com.shop.pelmetix.utils.InsuranceDraftStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import fragment.BaseFragment;
import extras.ViewModelExtras;

public class InsuranceUsageFragment extends BaseFragment implements ScreenActions {

    public InsuranceViewModel viewModel;
    public InsuranceDraftStore draftStore;
    public InsuranceSelectionAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    /**
     * Holds the id of the chosen usage; reset stores this value and isValid checks it.
     */
    public String selectedUsage;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.fragment_insurance_usage, container, false);

        recyclerView = view.findViewById(ViewIds.recyclerView);
        progressBar = view.findViewById(ViewIds.progressBar);
        // Fails early when the fragment is not attached
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new InsuranceSelectionAdapter(new SheetObserver(this, 4));
        recyclerView.setAdapter(adapter);

        HostActivity activity = Y();
        b0_2 store = activity.getViewModelStore();
        Y_2 factory = activity.getDefaultFactory();
        ViewModelExtras extras = activity.getDefaultExtras();
        Checks.requireNotNull(factory, "factory");
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassRef modelClass = ClassRefs.of(InsuranceViewModel.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (InsuranceViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        return view;
    }

    @Override
    public final void clear() {
        if (getContext() == null) {
            return;
        }
        HostActivity activity = Y();
        b0_2 store = activity.getViewModelStore();
        Y_2 factory = activity.getDefaultFactory();
        ModelProvider provider = Providers.create(factory, "factory", store, factory, activity.getDefaultExtras());
        ClassRef modelClass = ClassRefs.of(InsuranceViewModel.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (InsuranceViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        // draftStore is set before the guards below, so reset can still save even when clear
        // returns early.
        draftStore = viewModel.draftManager;

        // Back guard: نوع خودرو قبل از رفتن به کاربری باید انتخاب شده باشد
        InsuranceDraft draft = draftStore.getDraft();
        if (draft.getVehicleType() == null) {
            viewModel.goToStep(2);
            return;
        }

        // کاربری‌های فیلترشده بر اساس نوع خودرو از insuranceTypes.usages[vehicleType]
        InsuranceTypesResponse types = viewModel.insuranceTypes;
        // Without loaded types there is nothing to list, so the spinner is shown and the flow
        // returns to step 2.
        if (types == null || types.getUsages() == null) {
            progressBar.setVisibility(View.VISIBLE);
            viewModel.goToStep(2);
            return;
        }

        // usages maps each vehicle type id to its list of usage items, and each item is later read
        // as a Map with an "id" key.
        List usages = (List) types.getUsages().get(draft.getVehicleType());
        // A missing or empty list clears the adapter, keeps the spinner up and sends the flow back
        // to step 2.
        if (usages == null || usages.isEmpty()) {
            adapter.items.clear();
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);
            viewModel.goToStep(2);
            return;
        }

        // The list is replaced wholesale and the selection cleared before any stored choice is
        // restored, so no highlight from an earlier vehicle type remains.
        progressBar.setVisibility(View.GONE);
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(usages);
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();

        // Restores the stored choice by matching its id. selectedUsage is set only when an item
        // matches, so isValid cannot pass with a usage that is absent from the current list.
        if (draft.getVehicleUsage() != null) {
            String usageId = draft.getVehicleUsage();
            selectedUsage = null;
            for (int i = 0; i < adapter.items.size(); i++) {
                if (usageId.equals(((Map) adapter.items.get(i)).get("id"))) {
                    selectedUsage = usageId;
                    // previous is -1 right after the reset above, so only the matched row is
                    // redrawn here.
                    int previous = adapter.selectedPosition;
                    if (previous != i) {
                        adapter.selectedPosition = i;
                        if (previous >= 0) {
                            adapter.notifyItemChanged(previous);
                        }
                        adapter.notifyItemChanged(i);
                    }
                    break;
                }
            }

            for (Object entry : usages) {
                Map item = (Map) entry;
                if (draft.getVehicleUsage().equals(item.get("id"))) {
                    String name = (String) item.get("name");
                    break;
                }
            }
        }
    }

    @Override
    public final void reset() {
        InsuranceDraft draft = draftStore.getDraft();
        // A null selectedUsage clears any stored usage. When the draft held no usage, clear left
        // selectedUsage as it was from an earlier run, and that value is what gets written.
        draft.setVehicleUsage(selectedUsage);
        draftStore.save();
    }

    @Override
    public final boolean isValid() {
        return selectedUsage != null && !selectedUsage.isEmpty();
    }
}
