/*
 * Runs a nine-step insurance inquiry wizard in which each step is a fragment placed in one
 * container and the current step is held by an InsuranceViewModel. onCreate binds views, builds
 * nine step dots, restores a saved step, and observes the view model's step, submit, error and
 * vehicle LiveData through InsuranceObserver instances. It then either finishes for a logged-out
 * user or picks a start: load a given vehicle, offer to resume a stored draft, or begin at step 1.
 * showStep swaps in the fragment for a step and updateStepIndicator redraws the label, dots and
 * buttons. submitDraft validates the current fragment, saves the draft through InsuranceDraftStore
 * and sends it through the view model's repository.
 */
package com.shop.pelmetix.activities;

import app.res.Anim;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.InsuranceClickListener;
import app.listeners.InsuranceDialogListener;
import app.listeners.InsuranceObserver;
import app.listeners.InsuranceRunnable;
import app.listeners.ScreenActions;

import app.insurance.ui.InsuranceBrandFragment;
import app.insurance.ui.InsuranceModelFragment;
import app.insurance.ui.InsurancePlateFragment;
import app.insurance.ui.InsurancePolicyholderFragment;
import app.insurance.ui.InsuranceReviewFragment;
import app.insurance.ui.InsuranceHistoryFragment;
import app.insurance.ui.YearPickerFragment;
import app.insurance.ui.InsuranceUsageFragment;
import app.insurance.ui.InsuranceVehicleTypeFragment;

import app.viewmodel.InsuranceViewModel;

import app.callbacks.SubmitCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.InsuranceDraftStore;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;


import app.callbacks.VehicleCallback;
import app.api.ApiService;

public class InsuranceActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int defaultRequestCode = 0;


    public InsuranceViewModel viewModel;
    /**
     * Obtained through InsuranceDraftStore.getInstance with this activity, as is sessionManager
     * below.
     */
    public InsuranceDraftStore draftStore;
    public SessionManager sessionManager;

    public TextView stepLabel;
    public LinearLayout stepDotsLayout;
    public FrameLayout fragmentHost;
    public MaterialButton prevButton;
    public MaterialButton nextButton;
    public View loadingLayout;
    public TextView loadingMessage;
    public View errorLayout;
    public TextView errorMessage;
    public MaterialButton retryButton;
    public View quickPhotoBanner;

    /**
     * Starts at 1, the first of the nine steps.
     */
    public int currentStep = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_insurance);

        draftStore = InsuranceDraftStore.getInstance(this);
        sessionManager = SessionManager.getInstance(this);

        // After the view model exists, a BackPressCallback with index 4 is added with this
        // activity as lifecycle owner, so the dispatcher uses it only while the activity is
        // started.
        viewModel = new ViewModelProvider(this).get(InsuranceViewModel.class);

        // Back press callback
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 4));

        // ── Bind views ────────────────────────────────────────────────────────
        stepLabel = findViewById(ViewIds.tvStepLabel);
        stepDotsLayout = findViewById(ViewIds.layoutStepDots);
        fragmentHost = findViewById(ViewIds.fragmentContainer);
        prevButton = findViewById(ViewIds.btnPrev);
        nextButton = findViewById(ViewIds.btnNext);
        loadingLayout = findViewById(ViewIds.layoutLoading);
        loadingMessage = findViewById(ViewIds.tvLoadingMessage);
        errorLayout = findViewById(ViewIds.layoutError);
        errorMessage = findViewById(ViewIds.tvErrorMessage);
        retryButton = findViewById(ViewIds.btnRetry);
        quickPhotoBanner = findViewById(ViewIds.cardQuickPhotoBanner);

        View btnQuickPhotoStart = findViewById(ViewIds.btnQuickPhotoStart);
        // The quick photo start button may be absent from the layout, so its listener is attached
        // only when the view is found.
        if (btnQuickPhotoStart != null) btnQuickPhotoStart.setOnClickListener(new InsuranceClickListener(this, 2));

        retryButton.setOnClickListener(new InsuranceClickListener(this, 3));

        Toolbar toolbar = (MaterialToolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        // The title depends on the insurance_type extra: exactly motorcycle picks the motorcycle
        // description, any other value or a missing extra picks the general insurance title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String type = getIntent().getStringExtra("insurance_type");
            if ("motorcycle".equals(type)) {
                getSupportActionBar().setTitle(StringResources.insurance_cat_motorcycle_desc);
            } else {
                getSupportActionBar().setTitle(StringResources.insurance_title);
            }
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        prevButton.setOnClickListener(new InsuranceClickListener(this, 0));
        nextButton.setOnClickListener(new InsuranceClickListener(this, 1));

        // ── Build step dots ───────────────────────────────────────────────────
        stepDotsLayout.removeAllViews();
        // Nine dots, one per step, get zero width and weight 1 so they share the row equally, 10dp
        // height and 4dp side margins, e.g. at density 2.0 that is 20 pixels tall with 8 pixel
        // margins.
        for (int i = 0; i < 9; i++) {
            android.view.View dot = new android.view.View(this);
            int size = (int) (10 * getResources().getDisplayMetrics().density);
            int margin = (int) (4 * getResources().getDisplayMetrics().density);
            android.widget.LinearLayout.LayoutParams lp =
                    new android.widget.LinearLayout.LayoutParams(0, size, 1f);
            lp.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(lp);
            stepDotsLayout.addView(dot);
        }

        // Drawn right after the dots exist, because updateStepIndicator only colours children that
        // are already in the layout.
        updateStepIndicator(viewModel.getCurrentStep());

        // On recreation the saved step, default 1, is applied only when it differs from the step
        // the view model already holds.
        if (savedInstanceState != null) {
            int savedStep = savedInstanceState.getInt("state_current_step", 1);
            if (savedStep != viewModel.getCurrentStep()) viewModel.goToStep(savedStep);
        }

        // ── Observe ViewModel ─────────────────────────────────────────────────
        viewModel.stepState.observe(this, new InsuranceObserver(this, 0));
        viewModel.submitLive.observe(this, new InsuranceObserver(this, 1));
        viewModel.errorLive.observe(this, new InsuranceObserver(this, 2));
        viewModel.vehicleLive.observe(this, new InsuranceObserver(this, 3));

        // The login check runs after the observers are registered; a logged-out user sees a toast
        // and the activity finishes without choosing any start step.
        if (!sessionManager.isLoggedIn()) {
            Toast.makeText(this, getString(StringResources.toast_insurance_login_required), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // A start is chosen only on first creation; after recreation the restored step above is
        // kept.
        if (savedInstanceState == null) {
            long vehicleId = getIntent().getLongExtra("com.shop.pelmetix.extra.VEHICLE_ID", 0);
            // A positive vehicle id starts a fresh draft: the stored draft is cleared and the
            // draft manager's draft republished, then user vehicles are fetched, or vehicleLive
            // gets an error status at once when there is no network.
            if (vehicleId > 0) {
                draftStore.clearDraft();
                viewModel.draftLive.setValue(viewModel.draftManager.getDraft());
                InsuranceViewModel vm = viewModel;
                if (!GeneralUtils.isNetworkAvailable(vm.getApplication())) {
                    vm.vehicleLive.setValue(LocationStatus.error("اینترنت در دسترس نیست"));
                } else {
                    vm.vehicleLive.setValue(LocationStatus.loading());
                    VehicleCallback callback = new VehicleCallback(vm, vehicleId, 1);
                    BaseRepository repository = vm.insuranceRepository;
                    repository.enqueue(((ApiService) repository.api).getUserVehicles(), callback);
                }
            } else {
                InsuranceDraft existing = draftStore.getDraft();
                // A stored draft is offered for resuming when it is past step 1, has a quote id,
                // or has a non-empty plate type.
                if (existing != null && (existing.getStep() > 1
                        || existing.getQuoteId() != null
                        || (existing.getPlateType() != null && !existing.getPlateType().isEmpty()))) {
                    int step = draftStore.getDraft().getStep();
                    // A step outside 1 to 9 is reset to 1, e.g. a stored step of 12 resumes at
                    // step 1.
                    if (step < 1 || step > 9) step = 1;
                    final int resumeStep = step;
                    String msg = String.format(getString(StringResources.insurance_continue_draft), FormatUtils.formatNumber(step));
                    // The dialog cannot be cancelled, so the user must pick continue, which goes
                    // to the resume step, or start new, which clears the stored draft and goes to
                    // step 1.
                    new MaterialAlertDialogBuilder(this)
                            .setTitle(StringResources.insurance_title)
                            .setMessage(msg)
                            .setPositiveButton(StringResources.insurance_continue_draft_btn,
                                    (d, w) -> viewModel.goToStep(resumeStep))
                            .setNegativeButton(StringResources.insurance_start_new,
                                    (d, w) -> {
                                        draftStore.clearDraft();
                                        viewModel.goToStep(1);
                                    }
                            )
                            .setCancelable(false)
                            .show();
                } else {
                    // With no vehicle id and nothing worth resuming the wizard starts at step 1.
                    viewModel.goToStep(1);
                }
            }
        }
    }

    /**
     * Sending needs the fragment in the container to implement ScreenActions and report valid; any
     * other fragment returns silently, and an invalid form only shows a toast.
     */
    public final void submitDraft() {
        Fragment current = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        if (!(current instanceof ScreenActions)) return;
        ScreenActions screenActions = (ScreenActions) current;
        if (!screenActions.isValid()) {
            Toast.makeText(this, getString(StringResources.toast_insurance_fix_errors), Toast.LENGTH_SHORT).show();
            return;
        }
        // Once valid, reset is called on the fragment and the draft is saved through the store
        // before the network check, so that save happens even with no connection.
        screenActions.reset();
        draftStore.saveDraft();
        InsuranceViewModel vm = viewModel;
        InsuranceRunnable onSubmitted = new InsuranceRunnable(this, 0);
        if (!GeneralUtils.isNetworkAvailable(vm.getApplication())) {
            vm.submitLive.setValue(LocationStatus.error("اینترنت در دسترس نیست"));
        } else {
            InsuranceDraft draft = vm.draftManager.getDraft();
            // The view model's current step is written into the draft before sending and
            // submitLive moves to loading; the SubmitCallback gets the draft and an
            // InsuranceRunnable with index 0.
            draft.setStep(vm.getCurrentStep());
            vm.submitLive.setValue(LocationStatus.loading());
            SubmitCallback callback = new SubmitCallback(vm, draft, onSubmitted, 12, false);
            BaseRepository repository = vm.insuranceRepository;
            repository.enqueue(((ApiService) repository.api).saveInsuranceDraft(draft), callback);
        }
    }

    /**
     * Maps steps 1 to 9 to their fragments; any other number returns without touching the
     * container.
     */
    public final void showStep(int step, boolean fromForward) {
        Fragment fragment = null;
        switch (step) {
            case 1:
                fragment = new InsurancePlateFragment();
                break;
            case 2:
                fragment = new InsuranceVehicleTypeFragment();
                break;
            case 3:
                fragment = new InsuranceUsageFragment();
                break;
            case 4:
                fragment = new InsuranceBrandFragment();
                break;
            case 5:
                fragment = new InsuranceModelFragment();
                break;
            case 6:
                fragment = new YearPickerFragment();
                break;
            case 7:
                fragment = new InsurancePolicyholderFragment();
                break;
            case 8:
                fragment = new InsuranceHistoryFragment();
                break;
            case 9:
                fragment = new InsuranceReviewFragment();
                break;
        }
        if (fragment == null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        // Forward moves enter from the left and leave to the right, backward moves use the
        // opposite pair; the last two animations of each call apply when the transaction is
        // popped.
        if (fromForward) {
            tr.setCustomAnimations(
                    Anim.slide_in_left, Anim.slide_out_right,
                    Anim.slide_in_right, Anim.slide_out_left);
        } else {
            tr.setCustomAnimations(
                    Anim.slide_in_right, Anim.slide_out_left,
                    Anim.slide_in_left, Anim.slide_out_right);
        }
        // The fragment is tagged step_ plus the number, e.g. step_4, and committed allowing state
        // loss, so a commit after the state was saved does not throw.
        tr.replace(ViewIds.fragmentContainer, fragment, "step_" + step);
        tr.commitAllowingStateLoss();
        // An InsuranceRunnable with index 1 is posted to the container, so it runs later on the
        // main thread rather than inside this call.
        fragmentHost.post(new InsuranceRunnable(this, 1));
    }

    /**
     * Sets the formatted step label, then colours each dot: for step 3, dots 1 and 2 get the done
     * background, dot 3 the active one and dots 4 to 9 the inactive one; a missing dot is skipped.
     */
    public final void updateStepIndicator(int step) {
        String label = String.format(getString(StringResources.insurance_step_format), FormatUtils.formatNumber(step));
        stepLabel.setText(label);
        int total = 9;
        for (int i = 0; i < total; i++) {
            android.view.View dot = stepDotsLayout.getChildAt(i);
            if (dot == null) continue;
            int dotStep = i + 1;
            if (dotStep == step) {
                dot.setBackgroundResource(DrawableRes.bg_insurance_step_active);
            } else if (dotStep < step) {
                dot.setBackgroundResource(DrawableRes.bg_insurance_step_done);
            } else {
                dot.setBackgroundResource(DrawableRes.bg_insurance_step_inactive);
            }
        }

        // The quick photo banner shows only on step 1, and the previous button turns invisible,
        // keeping its space, on step 1 or lower.
        if (quickPhotoBanner != null) {
            quickPhotoBanner.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        }
        prevButton.setVisibility(step <= 1 ? View.INVISIBLE : View.VISIBLE);
        // Step 9 labels the next button as submit inquiry, step 8 as submit, and every other step
        // as next.
        if (step == 9) nextButton.setText(StringResources.insurance_btn_submit_inquiry);
        else if (step == 8) nextButton.setText(StringResources.insurance_btn_submit);
        else nextButton.setText(StringResources.insurance_btn_next);
    }

    /**
     * A null message falls back to the default loading string; each view is null checked before
     * use.
     */
    public final void showLoading(String message) {
        if (loadingMessage != null)
            loadingMessage.setText(message == null ? getString(StringResources.insurance_loading) : message);
        if (loadingLayout != null) loadingLayout.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the loading layout first, then shows the message in the error layout.
     */
    public final void showError(String message) {
        hideLoading();
        if (errorMessage != null) errorMessage.setText(message);
        if (errorLayout != null) errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the view model's step for onCreate to restore, and the intent's vehicle id only when
     * it is positive.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state_current_step", viewModel.getCurrentStep());
        long vehicleId = getIntent().getLongExtra("com.shop.pelmetix.extra.VEHICLE_ID", 0);
        if (vehicleId > 0) outState.putLong("state_vehicle_id", vehicleId);
    }

}
