/*
 * Runs the brand-selection step of an insurance flow. K builds the view and obtains the shared
 * InsuranceViewModel. clear loads the draft and goes to step 2 when no vehicle type is set;
 * otherwise it observes brand data through BrandListObserver and requests brands for the draft's
 * vehicle type when needed. clear relies on the views and adapter that K sets up. reset writes
 * either the chosen brand or a typed manual name into the draft and saves it, and isValid reports
 * whether reset would write anything.
 */
package app.insurance.ui;

import app.adapter.InsuranceBrandAdapter;
import app.api.ApiService;
import app.listeners.ClickDispatcher;
import app.listeners.MultiTextWatcher;
import app.listeners.ScreenActions;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.tasks.DispatchRunnable;
import app.viewmodel.InsuranceCallback;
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
import com.shop.pelmetix.models.InsuranceBrand;
import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.InsuranceDraftStore;

import providers.ProviderBuilder;

import java.util.List;

public class InsuranceBrandFragment extends d0.r_2 implements ScreenActions {

    public InsuranceViewModel viewModel;
    public InsuranceDraftStore draftHolder;


    public InsuranceBrandAdapter brandAdapter;
    public RecyclerView brandList;
    public TextInputEditText searchInput;
    public ProgressBar progressBar;
    public MaterialButton manualButton;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public DispatchRunnable pendingSearch;

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.fragment_insurance_brand, container, false);

        searchInput = view.findViewById(ViewIds.etSearch);
        brandList = view.findViewById(ViewIds.recyclerView);
        progressBar = view.findViewById(ViewIds.progressBar);
        manualButton = view.findViewById(ViewIds.btnManualBrand);

        Z();
        brandList.setLayoutManager(new LinearLayoutManager(Z()));
        brandAdapter = new InsuranceBrandAdapter(new BrandListObserver(this));
        brandList.setAdapter(brandAdapter);

        d0.u_2 activity = Y();
        b0_2 store = activity.m();
        Y_2 factory = activity.i();
        j0.c_2 extras = activity.j();
        W0.g_2 provider = new W0.g_2(store, factory, extras);
        s4.d_2 modelClass = s4.k_2.a(InsuranceViewModel.class);
        String className = modelClass.b();
        // The view model key is the default-key prefix plus the class name; a class with no name,
        // such as a local or anonymous one, cannot form a key, hence the exception.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (InsuranceViewModel) provider.b(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        manualButton.setOnClickListener(new ClickDispatcher(this, 17));

        return view;
    }

    @Override
    public final void M() {
        R_3 = true;
        // Removes a search runnable still queued on mainHandler so it cannot run after this point,
        // and drops the reference.
        if (mainHandler != null && pendingSearch != null) {
            mainHandler.removeCallbacks(pendingSearch);
            pendingSearch = null;
        }
    }

    @Override
    public final void clear() {
        if (t() == null) return;

        b.n_2 activity = Y();
        b0_2 store = activity.m();
        Y_2 factory = activity.i();
        W0.g_2 provider = ProviderBuilder.build(factory, "factory", store, factory, activity.j());
        s4.d_2 modelClass = s4.k_2.a(InsuranceViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (InsuranceViewModel) provider.b(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        draftHolder = viewModel.draftManager;
        InsuranceDraft draft = draftHolder.getDraft();
        // Without a vehicle type no brand request can be made, so control goes to step 2 and
        // neither the observer nor the search watcher is attached.
        if (draft.getVehicleType() == null) { viewModel.goToStep(2); return; }
        if (draft.getBrandId() != null) {
            int id = draft.getBrandId();
            if (brandAdapter.selectedId != id) {
                int old = brandAdapter.findPositionById(brandAdapter.selectedId);
                brandAdapter.selectedId = id;
                int np = brandAdapter.findPositionById(id);
                if (old >= 0) brandAdapter.notifyItemChanged(old);
                if (np >= 0) brandAdapter.notifyItemChanged(np);
            }
        }
        String vehicleType = draft.getVehicleType();
        viewModel.companiesLive.e(A(), new BrandListObserver(this));
        List existing = (List) viewModel.companiesLive.d();
        // Progress shows when the cached list is missing, empty or for another vehicle type. A
        // request is sent only when the list is null or the type differs, so an empty cached list
        // for the same type shows progress without a new request.
        if (existing == null || existing.isEmpty() || !vehicleType.equals(viewModel.selectedType)) {
            progressBar.setVisibility(View.VISIBLE);
            if (viewModel.companiesLive.d() == null || !vehicleType.equals(viewModel.selectedType)) {
                // selectedType is updated before the call, so the next clear for the same type
                // skips the request.
                viewModel.selectedType = vehicleType;
                InsuranceCallback callback = new InsuranceCallback(viewModel, 1);
                BaseRepository repository = viewModel.insuranceRepository;
                repository.enqueueCall(((ApiService) repository.api).getInsuranceBrands(vehicleType), callback);
            }
        }
        searchInput.addTextChangedListener(new MultiTextWatcher(this, 9));
    }

    @Override
    public final void reset() {
        InsuranceDraft draft = draftHolder.getDraft();

        // A picked brand takes precedence over a manual name; with neither, the draft is left
        // untouched and nothing is saved or cleared.
        if (selectedBrand != null) {
            draft.setBrandId(selectedBrand.getId());
            draft.setBrandName(selectedBrand.getName());
            draft.setIsCustomBrand(false);
        } else if (manualBrandName != null && !manualBrandName.trim().isEmpty()) {
            draft.setBrandId(null);
            // The manual name is stored trimmed, so "  abc " becomes "abc", with no brand id and
            // the custom flag set.
            draft.setBrandName(manualBrandName.trim());
            draft.setIsCustomBrand(true);
        } else {
            return;
        }

        draftHolder.saveDraft();
        // Only after a saved brand change is plansLive.j(null) called and stepCache cleared.
        viewModel.plansLive.j(null);
        viewModel.stepCache = null;

    }

    @Override
    public final boolean isValid() {
        // Uses the same tests as reset, so it is true exactly when reset would write to the draft.
        return selectedBrand != null || (manualBrandName != null && !manualBrandName.trim().isEmpty());
    }


    public InsuranceBrand selectedBrand;
    public String manualBrandName;
}
