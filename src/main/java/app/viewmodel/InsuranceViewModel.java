/*
 * Drives a nine-step insurance wizard whose step is read from a saved-state entry and written into
 * the shared draft store. Result handlers such as InsuranceCallback and InsuranceTypesCallback
 * write into the LiveData fields here. Navigation goes through goToStep, which checks the range
 * and applies the motorcycle rule; nextStep works out the next step and hands it to goToStep.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import app.api.ApiService;

import com.shop.pelmetix.models.DeleteUserVehicleBody;
import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.InsuranceTypesResponse;
import com.shop.pelmetix.repository.UserRepository;
import com.shop.pelmetix.utils.InsuranceDraftStore;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.ResultCallback;

/**
 * ViewModel for the multi-step insurance flow (steps 1..9).
 * The current step is kept in the SavedStateHandle and in the draft.
 */
public final class InsuranceViewModel extends androidx.lifecycle.a_2 {

    /**
     * Set by InsuranceTypesCallback when the types request succeeds; null until then.
     */
    public InsuranceTypesResponse insuranceTypes;
    public String selectedType;
    public Integer stepCache;

    public final androidx.lifecycle.B_2 draftLive = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 typesLive = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 companiesLive = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 plansLive = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 quotesLive = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 errorLive = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 submitLive = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 stepLive = new androidx.lifecycle.B_2();
    public final androidx.lifecycle.B_2 submissionLive = new androidx.lifecycle.B_2();
    // Loading state of the saved vehicle the wizard was opened for.
    public final androidx.lifecycle.B_2 vehicleLive = new androidx.lifecycle.B_2();

    public final UserRepository insuranceRepository;
    public final InsuranceDraftStore draftManager;
    public final androidx.lifecycle.L stepState;

    public InsuranceViewModel(@androidx.annotation.NonNull Application application, @androidx.annotation.NonNull androidx.lifecycle.M_2 savedStateHandle) {
        super(application);
        // Constructed but never stored
        new androidx.lifecycle.B_2();
        this.insuranceRepository = UserRepository.getInstance(application);
        this.draftManager = InsuranceDraftStore.getInstance(application);
        // With no restored step, the draft's step is used if it lies in 1..9 and 1 otherwise; a
        // draft at step 12 or 0 therefore starts the wizard at 1.
        Integer restored = (Integer) savedStateHandle.a("insurance_current_step");
        if (restored == null) {
            int d = draftManager.getDraft().getStep();
            savedStateHandle.c((d >= 1 && d <= 9) ? d : 1, "insurance_current_step");
        }
        this.stepState = savedStateHandle.b("insurance_current_step", 1);
        // draftLive starts with the stored draft, so observers see it before any request finishes.
        draftLive.j(draftManager.getDraft());
    }

    @Override
    public final void d() {}

    /**
     * Deletes one of the user's saved vehicles by id; a failure is posted to errorLive.
     */
    public final void delete(int vehicleId) {
        // Only a failure is reported, as an error status with the server message; a success leaves
        // every LiveData here unchanged.
        insuranceRepository.execute(((ApiService) insuranceRepository.api).deleteUserVehicle(new DeleteUserVehicleBody(vehicleId)),
                (ResultCallback) result -> {
                    if (!result.isSuccess()) errorLive.j(LocationStatus.error(result.message));
                });
    }

    public final int getCurrentStep() {
        // A missing value counts as step 1, matching the default the constructor uses.
        Integer step = (Integer) stepState.d();
        return step != null ? step : 1;
    }

    /**
     * Jumps to the given step; steps outside [1..9] are ignored.
     * Motorcycles skip step 2.
     */
    public final void goToStep(int step) {
        if (step < 1 || step > 9) {
            Log.w("InsuranceViewModel", "goToStep ignored: out of range step=" + step);
            return;
        }
        // Motorcycles skip step 2 in both directions. Asking for step 2 from step 1 lands on 3,
        // and asking for it from any other step, such as 3 going back, lands on 1.
        if (step == 2) {
            String draftPlate = draftManager.getDraft().getPlateType();
            if ("motorcycle".equals(draftPlate)) {
                step = (getCurrentStep() == 1) ? 3 : 1;
            }
        }
        if (step >= 1 && step <= 9) {
            draftManager.getDraft().setStep(step);
            draftManager.saveDraft();
        } else {
            Log.w("InsuranceDraftMgr", "updateStep ignored: out of range step=" + step);
        }
        // The draft is saved before the step changes, so an observer reacting to the new step
        // finds it already in the draft.
        stepState.j(step);
    }

    public final void nextStep() {
        int step = getCurrentStep();
        // Step 9 is the last one, so nextStep does nothing there.
        if (step >= 9) return;
        int next = step + 1;
        if (step == 1) {
            String plateType = draftManager.getDraft().getPlateType();
            // A motorcycle plate also fixes the vehicle type in the draft before the jump from 1
            // to 3. draftLive is updated, so the screen sees that change.
            if ("motorcycle".equals(plateType)) {
                InsuranceDraft draft = draftManager.getDraft();
                draft.setVehicleType("motorcycle");
                draftManager.saveDraft();
                draftLive.j(draft);
                next = 3;
            }
        }
        // goToStep still applies its range check and the step 2 rule to this value.
        goToStep(next);
    }
}
