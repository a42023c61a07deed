/*
 * Lets the user choose the vehicle type for the shared InsuranceViewModel's draft from a
 * two-column grid that VehicleTypeObserver fills. clear binds draftStore; for a motorcycle plate
 * it fixes the type to "motorcycle", saves and jumps to step 3 without showing the grid. Otherwise
 * it observes the model's typesLive and starts a types request when nothing is loaded yet. reset
 * writes the chosen type's id into the draft and saves it, and isValid requires a selection.
 */
package app.insurance.ui;

import app.listeners.ScreenActions;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.adapter.InsuranceSelectionAdapter;
import app.api.ApiService;
import app.viewmodel.InsuranceTypesCallback;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.InsuranceVehicleType;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.InsuranceDraftStore;

import java.util.List;
import fragment.BaseFragment;
import extras.ViewModelExtras;

public class InsuranceVehicleTypeFragment extends BaseFragment implements ScreenActions {

    public InsuranceViewModel viewModel;
    public InsuranceDraftStore draftStore;
    public InsuranceSelectionAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    /**
     * Set automatically for motorcycle plates in clear; reset and isValid read it.
     */
    public InsuranceVehicleType selectedVehicleType;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.fragment_insurance_vehicle_type, container, false);

        recyclerView = view.findViewById(ViewIds.recyclerView);
        progressBar = view.findViewById(ViewIds.progressBar);

        Object unused = GridLayoutManager.DEFAULT_SPAN_COUNT;
        // Fails early when the fragment is not attached
        requireContext();
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        adapter = new InsuranceSelectionAdapter(new VehicleTypeObserver(this));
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
        draftStore = viewModel.draftManager;

        // Back guard: برای موتورسیکلت، نوع خودرو خودکار 'motorcycle'
        InsuranceDraft draft = draftStore.getDraft();
        String plateType = draft.getPlateType();
        if ("motorcycle".equals(plateType)) {
            // The motorcycle path also sets selectedVehicleType, so isValid passes for this step.
            InsuranceVehicleType motorcycle = new InsuranceVehicleType(0);
            selectedVehicleType = motorcycle;
            draft.setVehicleType("motorcycle");
            draftStore.save();
            viewModel.goToStep(3);
            return;
        }

        // Observe vehicle types
        viewModel.typesLive.observe(getViewLifecycleOwner(), new VehicleTypeObserver(this));

        // Trigger load if empty
        List types = (List) viewModel.typesLive.getValue();
        // A null or empty list shows the spinner, and the observer hides it when typesLive
        // changes.
        if (types == null || types.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            InsuranceViewModel model = viewModel;
            // A request is sent only when neither insuranceTypes nor typesLive holds anything, so
            // an empty but non-null list keeps the spinner up without a new request.
            if (model.insuranceTypes == null && model.typesLive.getValue() == null) {
                InsuranceTypesCallback callback = new InsuranceTypesCallback(model, 0);
                BaseRepository repository = model.insuranceRepository;
                repository.enqueue(((ApiService) repository.api).getInsuranceTypes(), callback);
            }
        }
    }

    @Override
    public final void reset() {
        // With no selection nothing is written, so any type already stored stays in the draft.
        if (selectedVehicleType == null) return;
        draftStore.getDraft().setVehicleType(selectedVehicleType.getId());
        draftStore.save();
    }

    @Override
    public final boolean isValid() {
        return selectedVehicleType != null;
    }
}
