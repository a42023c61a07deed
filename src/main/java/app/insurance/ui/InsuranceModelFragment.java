/*
 * Runs the vehicle-model step of the insurance form. K inflates the layout, sets up the model list
 * with an InsuranceModelAdapter, looks up the InsuranceViewModel and wires the manual-model
 * button. clear() restores the choice from the draft. It moves to step 4 when there is neither a
 * brand id nor a custom brand, and it requests the brand's models unless they are already held.
 * reset() writes either the picked model or the manual name into the draft, and isValid() accepts
 * either one. M() removes any pendingSearch still queued on mainHandler.
 */
package app.insurance.ui;

import app.adapter.InsuranceModelAdapter;
import app.api.ApiService;
import app.listeners.ClickDispatcher;
import app.listeners.MultiTextWatcher;
import app.listeners.ScreenActions;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.tasks.DispatchRunnable;
import app.viewmodel.InsuranceTypesCallback;
import app.viewmodel.InsuranceViewModel;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.InsuranceModel;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.InsuranceDraftStore;

import java.util.List;

public class InsuranceModelFragment extends d0.r_2 implements ScreenActions {
    public TextInputEditText searchInput;
    public RecyclerView modelList;
    public ProgressBar progressBar;
    public MaterialButton manualModelButton;

    public InsuranceModelAdapter modelAdapter;
    public InsuranceDraftStore draftStore;
    public InsuranceViewModel viewModel;
    /**
     * A picked model takes priority over manualModelName in reset().
     */
    public InsuranceModel selectedModel;
    public String manualModelName;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public DispatchRunnable pendingSearch;

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.fragment_insurance_model, container, false);
        searchInput = view.findViewById(ViewIds.etSearch);
        modelList = view.findViewById(ViewIds.recyclerView);
        progressBar = view.findViewById(ViewIds.progressBar);
        manualModelButton = view.findViewById(ViewIds.btnManualModel);

        // RecyclerView
        Z();
        modelList.setLayoutManager(new LinearLayoutManager(Z()));
        // The same observer class also receives plansLive values in clear().
        InsuranceModelObserver callback = new InsuranceModelObserver(this);
        modelAdapter = new InsuranceModelAdapter(callback);
        modelList.setAdapter(modelAdapter);

        // Activity-scoped InsuranceViewModel
        d0.u_2 activity = Y();
        b0_2 store = activity.m();
        Y_2 factory = activity.i();
        j0.c_2 extras = activity.j();
        s4.g_2.e(factory, "factory");
        W0.g_2 provider = new W0.g_2(store, factory, extras);
        s4.d_2 modelClass = s4.k_2.a(InsuranceViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same key form as InsuranceHistoryFragment.
        viewModel = (InsuranceViewModel) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        // Manual model
        manualModelButton.setOnClickListener(new ClickDispatcher(this,18));
        return view;
    }


    //region Lifecycle
    @Override
    public final void M() {
        R_3 = true;
        // The pending runnable is removed and the reference dropped, so it cannot run after this
        // point.
        if (mainHandler != null && pendingSearch != null) {
            mainHandler.removeCallbacks(pendingSearch);
            pendingSearch = null;
        }
    }
    //endregion

    //region ScreenActions
    @Override
    public final void clear() {
        if (t() == null) return;
        // Activity-scoped InsuranceViewModel
        b.n_2 activity = Y();
        b0_2 store = activity.m();
        Y_2 factory = activity.i();
        W0.g_2 provider = A.i.f(factory, "factory", store, factory, activity.j());
        s4.d_2 modelClass = s4.k_2.a(InsuranceViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (InsuranceViewModel) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        draftStore = viewModel.draftManager;
        InsuranceDraft draft = draftStore.getDraft();
        // With neither a brand id nor a custom brand, the step is skipped to step 4 and nothing is
        // loaded.
        if (draft.getBrandId() == null && !draft.isCustomBrand()) {
            viewModel.goToStep(4);
            return;
        }
        // A custom brand has no model list to fetch. Only a manual name is restored, and no search
        // watcher is attached.
        if (draft.isCustomBrand()) {
            progressBar.setVisibility(View.GONE);
            if (draft.getModelName() != null && draft.isCustomModel()) manualModelName = draft.getModelName();
            return;
        }
        // The draft's model id is passed to the adapter, while selectedModel itself stays null
        // here.
        if (draft.getModelId() != null) modelAdapter.setSelectedId(draft.getModelId());
        if (draft.getModelName() != null && draft.isCustomModel()) manualModelName = draft.getModelName();

        // getBrandId() is non-null here, because both null-brand cases returned above.
        int brandId = draft.getBrandId();
        viewModel.plansLive.e(A(), new InsuranceModelObserver(this));
        List<InsuranceModel> currentModels = (List<InsuranceModel>) viewModel.plansLive.d();
        // The progress bar shows when the list is missing or empty, or when stepCache names
        // another brand.
        if (currentModels == null || currentModels.isEmpty() || viewModel.stepCache == null
                || viewModel.stepCache.intValue() != brandId) {
            progressBar.setVisibility(View.VISIBLE);
            // Load unless models of this brand are already cached
            Integer loadedBrandId;
            // A fetch happens only when plansLive has no value or stepCache differs. A non-null
            // empty list for the same brand shows the bar but fetches nothing. For example,
            // stepCache 7 and draft brand 9 set stepCache to 9 and request brand 9.
            if (viewModel.plansLive.d() == null || (loadedBrandId = viewModel.stepCache) == null
                    || loadedBrandId.intValue() != brandId) {
                // stepCache is set before the request is queued.
                viewModel.stepCache = brandId;
                InsuranceTypesCallback modelsCallback = new InsuranceTypesCallback(viewModel, 1);
                BaseRepository repository = viewModel.insuranceRepository;
                repository.enqueue(((ApiService) repository.api).getInsuranceModels(brandId), modelsCallback);
            }
        }
        // The search watcher is attached only when the path reaches the brand-list branch.
        searchInput.addTextChangedListener(new MultiTextWatcher(this, 10));
    }

    @Override
    public final void reset() {
        InsuranceDraft draft = draftStore.getDraft();
        // With neither a picked model nor a non-blank manual name, the method returns without
        // changing or saving the draft.
        if (selectedModel != null) {
            draft.setModelId(selectedModel.getId());
            draft.setModelName(selectedModel.getName());
            draft.setIsCustomModel(false);
        } else if (manualModelName != null && !manualModelName.trim().isEmpty()) {
            draft.setModelId(null);
            // The manual name is stored trimmed, with a null id, and marked as custom.
            draft.setModelName(manualModelName.trim());
            draft.setIsCustomModel(true);
        }else {
            return;
        }
        draftStore.saveDraft();
    }

    @Override
    public final boolean isValid() {
        // Uses the same conditions as reset(), so a valid result means reset() will write and
        // save.
        return selectedModel != null || (manualModelName != null && !manualModelName.trim().isEmpty());
    }
    //endregion

}
