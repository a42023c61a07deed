/*
 * Runs one payment screen as a small state machine. onCreate reads the order references, amount,
 * payment id and starting state from the launch intent and any saved instance state. It then binds
 * the views, wires click and back-press handlers by int code, and subscribes PaymentStatusObserver
 * instances to the view model's LiveData. showState keeps exactly one panel visible and records it
 * in currentState, and onResume reads both to decide whether to restart status polling. Polling
 * posts a PollRunnable on a main-looper handler and is removed in onPause and onDestroy.
 * onSaveInstanceState writes back the fields that onCreate restores, storing the state by its enum
 * name.
 */
package com.shop.pelmetix.activities;

import app.pelmetix.handlers.PollRunnable;

import app.res.ViewIds;
import app.res.LayoutRes;
import app.res.StringResources;

import app.listeners.CancellableCallActivity;
import app.listeners.BackPressCallback;
import app.listeners.PaymentClickListener;
import app.listeners.PaymentStatusObserver;

import app.viewmodel.PaymentCallback;
import app.viewmodel.PaymentViewModel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.models.PaymentRequestBody;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;
import app.api.ApiService;


public class PaymentActivity extends CancellableCallActivity {

    /**
     * Used as the default for int extras and compared against orderId and orderGroupId in the
     * launch guard, so an id of 0 counts the same as a missing one.
     */
    public static final int UNSET_VALUE = 0;

    public PaymentViewModel viewModel;
    public SessionManager sessionManager;

    /** First step: amount + "Pay" CTA. */
    private static final int STATE_SUMMARY = 1;
    /**
     * Shown by submitPaymentRequest before the network check, so it is briefly visible even when
     * the device is offline.
     */
    private static final int STATE_REQUESTING = 2;

    /** Polling the payment status. */
    private static final int STATE_CHECKING = 3;
    /**
     * Values 4 to 7 must stay in step with the order of the State enum, because saving and
     * restoring map between the two by position.
     */
    private static final int STATE_SUCCESS = 4;
    private static final int STATE_FAILURE = 5;
    private static final int STATE_UNKNOWN = 6;
    private static final int STATE_NO_NETWORK = 7;

    /** Names persisted in the saved instance state; ordinal + 1 equals the STATE_* value. */
    private enum State {
        /**
         * The order matters: onSaveInstanceState picks values()[currentState - 1] and onCreate
         * maps back with ordinal() + 1, so SUMMARY is 1 and NO_NETWORK is 7. Reordering or
         * inserting a constant breaks both directions.
         */
        SUMMARY, REQUESTING, CHECKING, SUCCESS, FAILURE, UNKNOWN, NO_NETWORK
    }

    /**
     * A new instance is created on every startPolling, and stopPolling removes only the pending
     * posts of the current instance.
     */
    public PollRunnable pollRunnable;

    /**
     * -1 means no payment yet; every check tests > 0 or <= 0, so 0 is treated as absent too.
     */
    public int paymentId = -1;
    /**
     * Bound to the main looper, so the posted poll runnable runs on the UI thread, where it can
     * touch views.
     */
    public final Handler pollHandler = new Handler(Looper.getMainLooper());

    /**
     * Restored from saved state and reset to 0 in startPolling unless a saved poll is being
     * resumed. Together with the state and paymentId, it decides resumeFromSavedPoll in onCreate.
     */
    public int pollAttempts = 0;

    public Toolbar toolbar;
    public LinearLayout layoutSummary;
    public LinearLayout layoutRequesting;
    public LinearLayout layoutChecking;
    public LinearLayout layoutSuccess;
    public LinearLayout layoutFailure;
    public LinearLayout layoutUnknown;
    public LinearLayout layoutNoNetwork;
    public LinearLayout layoutGroupHint;
    public TextView tvAmount;
    public TextView tvMobile;
    public TextView tvGroupHint;
    public TextView tvSuccessTitle;
    public TextView tvSuccessRef;
    public TextView tvFailureMsg;
    public TextView tvCheckHint;
    public MaterialButton btnPay;
    public MaterialButton btnRetry;
    public MaterialButton btnRetryPay;
    public MaterialButton btnCheckAgain;
    public MaterialButton btnViewOrder;
    public MaterialButton btnBackHome;
    public MaterialButton btnUnknownViewOrder;
    public MaterialButton btnRetryNetwork;
    public MaterialButton btnCancelPayment;
    public MaterialButton btnPayAtDoor;
    public MaterialButton btnCheckAgainFailure;
    public MaterialButton btnBackToCart;

    /**
     * Boxed so that null can mean the extra was absent; exitAfterPayment and showSummary also
     * require a value > 0 before using it.
     */
    public Integer orderId;
    public Integer orderGroupId;
    /**
     * A value of zero or below is displayed as 0 and is not pushed to the view model's amountLive.
     */
    public int amountToman;
    /**
     * When > 0 the group hint uses the count format; otherwise it falls back to the generic
     * multi-order hint.
     */
    public int groupOrderCount;
    /**
     * Comes from saved state or the extra_payment_url extra, and is opened in a browser only on a
     * fresh launch that starts in the checking state.
     */
    public String paymentUrl;
    // Currently selected screen state (summary, request in progress, checking payment, etc.).
    public int currentState = STATE_SUMMARY;
    // Whether the failure state was reached through a polling timeout.
    public boolean failureFromTimeout = false;
    /**
     * Set in onCreate when the screen is restored into checking with a payment id and at least one
     * attempt. startPolling consumes it once, skipping the counter reset.
     */
    public boolean resumeFromSavedPoll = false;
    /**
     * Persisted across recreation and ORed with the launch extra in isWalletTopupMode.
     */
    public boolean walletTopupFromStatus = false;

    private static final String EXTRA_WALLET_TOPUP_MODE = "extra_wallet_topup_mode";


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read order/group context from launch intent.
        orderId        = getIntent().hasExtra("order_id") ? getIntent().getIntExtra("order_id", UNSET_VALUE) : null;
        // The hasExtra test leaves the field null when the extra is absent, rather than storing
        // UNSET_VALUE.
        orderGroupId   = getIntent().hasExtra("order_group_id") ? getIntent().getIntExtra("order_group_id", UNSET_VALUE) : null;
        amountToman    = getIntent().getIntExtra("amount_toman", UNSET_VALUE);
        groupOrderCount = getIntent().getIntExtra("group_order_count", UNSET_VALUE);

        // On recreate restore poll/session state from saved instance.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("saved_order_id"))      orderId     = savedInstanceState.getInt("saved_order_id");
            if (savedInstanceState.containsKey("saved_order_group_id")) orderGroupId = savedInstanceState.getInt("saved_order_group_id");
            // Saved values win, and the intent values read above become the defaults when a key is
            // missing.
            amountToman     = savedInstanceState.getInt("saved_amount_toman", amountToman);
            groupOrderCount = savedInstanceState.getInt("saved_group_order_count", groupOrderCount);
            // Defaults to -1 so that the intent's payment_id below can still fill it in when
            // nothing was saved.
            paymentId   = savedInstanceState.getInt("saved_payment_id", -1);
            paymentUrl  = savedInstanceState.getString("saved_payment_url");
            pollAttempts = savedInstanceState.getInt("saved_poll_attempts", UNSET_VALUE);
            String savedStateName = savedInstanceState.getString("saved_state");
            if (savedStateName != null) {
                try {
                    // Example: the saved name "CHECKING" has ordinal 2, and 2 + 1 = 3 =
                    // STATE_CHECKING. An unrecognised name falls back to the summary state.
                    currentState = PaymentActivity.State.valueOf(savedStateName).ordinal() + 1;
                } catch (IllegalArgumentException e) {
                    currentState = STATE_SUMMARY;
                }
            }
            // Example: a restore in checking with paymentId 42 and 3 attempts keeps those
            // counters; with 0 attempts, polling starts fresh.
            if (currentState == STATE_CHECKING && paymentId > 0 && pollAttempts > 0) resumeFromSavedPoll = true;
            failureFromTimeout = savedInstanceState.getBoolean("saved_failure_from_timeout", false);
            walletTopupFromStatus = savedInstanceState.getBoolean("saved_wallet_topup_from_status", false);
        }

        // A payment id in the launch intent starts the screen in the checking state.
        int intentPaymentId = getIntent().getIntExtra("payment_id", -1);
        boolean startPoll = intentPaymentId > 0;
        // The intent id fills the field only if no saved id exists, and the state is promoted only
        // from summary, so a restored result panel is not overwritten. Example: a fresh launch
        // with payment_id 42 turns -1 into 42 and SUMMARY into CHECKING.
        if (paymentId <= 0 && startPoll) {
            paymentId = intentPaymentId;
            if (currentState == STATE_SUMMARY) currentState = STATE_CHECKING;
        }

        // Keep any payment URL supplied from upstream context.
        if (paymentUrl == null) {
            String urlExtra = getIntent().getStringExtra("extra_payment_url");
            // An empty extra is ignored, leaving paymentUrl null.
            if (urlExtra != null && !urlExtra.isEmpty()) paymentUrl = urlExtra;
        }

        // Guard: require at least one valid reference to continue.
        if ((orderId == null || orderId == UNSET_VALUE)
                && (orderGroupId == null || orderGroupId == UNSET_VALUE)
                && paymentId <= 0) {
            // Reached when the order id, group id and payment id are all unusable. The return
            // skips setContentView and all view binding below.
            Toast.makeText(this, getString(StringResources.error_invalid_order_id), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(LayoutRes.activity_payment);
        sessionManager = SessionManager.getInstance(this);

        // The provider is scoped to this activity, so the view model and its LiveData and poll
        // counters survive configuration changes.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        // ── Bind views ──────────────────────────────────────────────────────
        toolbar        = findViewById(ViewIds.toolbar);
        layoutSummary   = findViewById(ViewIds.layoutSummary);
        layoutRequesting= findViewById(ViewIds.layoutRequesting);
        layoutChecking = findViewById(ViewIds.layoutChecking);
        layoutSuccess  = findViewById(ViewIds.layoutSuccess);
        layoutFailure  = findViewById(ViewIds.layoutFailure);
        layoutUnknown  = findViewById(ViewIds.layoutUnknown);
        layoutNoNetwork = findViewById(ViewIds.layoutNoNetwork);
        layoutGroupHint = findViewById(ViewIds.layoutGroupHint);
        tvAmount          = findViewById(ViewIds.tvAmount);
        tvMobile          = findViewById(ViewIds.tvMobile);
        tvGroupHint       = findViewById(ViewIds.tvGroupHint);
        tvSuccessTitle = findViewById(ViewIds.tvSuccessTitle);
        tvSuccessRef   = findViewById(ViewIds.tvSuccessRef);
        tvFailureMsg   = findViewById(ViewIds.tvFailureMsg);
        tvCheckHint    = findViewById(ViewIds.tvCheckHint);
        btnPay         = findViewById(ViewIds.btnPay);
        btnRetry       = findViewById(ViewIds.btnRetry);
        btnRetryPay    = findViewById(ViewIds.btnRetryPay);
        btnCheckAgain  = findViewById(ViewIds.btnCheckAgain);
        btnViewOrder   = findViewById(ViewIds.btnViewOrder);
        btnBackHome    = findViewById(ViewIds.btnBackHome);
        btnUnknownViewOrder = findViewById(ViewIds.btnUnknownViewOrder);
        btnRetryNetwork     = findViewById(ViewIds.btnRetryNetwork);
        btnCancelPayment = findViewById(ViewIds.btnCancelPayment);
        btnPayAtDoor = findViewById(ViewIds.btnPayAtDoor);
        btnCheckAgainFailure = findViewById(ViewIds.btnCheckAgainFailure);
        btnBackToCart = findViewById(ViewIds.btnBackToCart);
        // The toolbar must be installed as the action bar before getSupportActionBar can set the
        // up arrow and title.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(StringResources.payment_title);
        }
        // Each listener receives this activity and an int code that selects its action.
        toolbar.setNavigationOnClickListener(new PaymentClickListener(this, 1));

        // ── Button listeners ─────────────────────────────────────────────────
        btnPay.setOnClickListener(new PaymentClickListener(this, 6));
        btnRetry.setOnClickListener(new PaymentClickListener(this, 7));
        btnRetryPay.setOnClickListener(new PaymentClickListener(this, 8));
        btnRetryNetwork.setOnClickListener(new PaymentClickListener(this, 9));
        btnCheckAgain.setOnClickListener(new PaymentClickListener(this, 10));
        btnViewOrder.setOnClickListener(new PaymentClickListener(this, 11));
        btnBackHome.setOnClickListener(new PaymentClickListener(this, 12));
        btnUnknownViewOrder.setOnClickListener(new PaymentClickListener(this, 0));

        // Only these four buttons are null-checked; the buttons wired above are used without a
        // check, so the layout must contain them.
        if (btnCancelPayment != null) {
            btnCancelPayment.setOnClickListener(new PaymentClickListener(this, 2));
        }

        if (btnPayAtDoor != null) {
            btnPayAtDoor.setOnClickListener(new PaymentClickListener(this, 3));
        }

        if (btnCheckAgainFailure != null) {
            btnCheckAgainFailure.setOnClickListener(new PaymentClickListener(this, 4));
        }

        if (btnBackToCart != null) {
            btnBackToCart.setOnClickListener(new PaymentClickListener(this, 5));
        }

        // Observers use this activity as the lifecycle owner, so they are registered once per
        // creation and detach on destroy.
        observeState();
        getOnBackPressedDispatcher().addCallback(
                this,
                new BackPressCallback(this, 16)
        );

        // ── Initial UI: restored checking/result state, otherwise the summary screen.
        if (currentState == STATE_CHECKING || currentState == STATE_SUCCESS || currentState == STATE_FAILURE || currentState == STATE_UNKNOWN || currentState == STATE_NO_NETWORK) {
            // REQUESTING is not in the list, so a screen restored while a request was in flight
            // falls back to the summary.
            showState(currentState);
            if (currentState == STATE_CHECKING && tvCheckHint != null) {
                tvCheckHint.setText(getString(StringResources.payment_check_hint));
            }
        } else {
            showSummary();
        }

        // ── Open payment URL on fresh launch only (not on config change). ────
        if (savedInstanceState == null && paymentUrl != null && !paymentUrl.isEmpty() && currentState == STATE_CHECKING) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                android.util.Log.e("PaymentActivity", "No browser available to open payment URL", e);
                Toast.makeText(this, getString(StringResources.error_no_browser), Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // After a failure caused by a polling timeout, returning to the screen restarts polling
        // once. The flag is cleared first, so later resumes do not restart it again.
        if (failureFromTimeout && currentState == STATE_FAILURE && paymentId > 0
                && layoutFailure != null && layoutFailure.getVisibility() == View.VISIBLE) {
            failureFromTimeout = false;
            startPolling();
            return;
        }
        // Otherwise polling resumes whenever a payment exists and no terminal panel is visible.
        // These layouts are used without null checks.
        if (paymentId > 0
                && layoutSuccess.getVisibility() != View.VISIBLE
                && layoutFailure.getVisibility() != View.VISIBLE
                && layoutUnknown.getVisibility() != View.VISIBLE
                && layoutNoNetwork.getVisibility() != View.VISIBLE) {
            startPolling();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stop polling while the app is in background to avoid useless network/UI work.
        stopPolling();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ensure no polling callbacks outlive the activity lifecycle.
        stopPolling();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persist minimal state needed to safely continue after process/config restore.
        outState.putInt("saved_payment_id", paymentId);
        outState.putInt("saved_amount_toman", amountToman);
        outState.putInt("saved_poll_attempts", pollAttempts);
        outState.putInt("saved_group_order_count", groupOrderCount);
        if (paymentUrl != null) outState.putString("saved_payment_url", paymentUrl);
        if (orderId      != null) outState.putInt("saved_order_id",       orderId);
        if (orderGroupId != null) outState.putInt("saved_order_group_id", orderGroupId);
        // Requires currentState to lie in 1 to 7, or the array index is out of bounds.
        outState.putString("saved_state", State.values()[currentState - 1].name());
        outState.putBoolean("saved_failure_from_timeout", failureFromTimeout);
        outState.putBoolean("saved_wallet_topup_from_status", walletTopupFromStatus);
    }

    // ── State / navigation ────────────────────────────────────────────────────

    public final void exitAfterPayment() {
        // Destinations are chosen in this order: wallet top-up, then order detail when orderId >
        // 0, then insurance submissions, then the orders tab of the main screen.
        if (isWalletTopupMode()) {
            Intent intent = new Intent(this, WalletActivity.class);
            // CLEAR_TOP together with SINGLE_TOP returns to an existing WalletActivity in the back
            // stack instead of stacking a new one.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            );
            startActivity(intent);
            FcmHelper.overrideFadeTransition(this);
            finish();
            return;
        }

        // Normal order payment flow
        if (orderId != null && orderId > 0) {
            Intent detail = new Intent(this, OrderDetailActivity.class);
            detail.putExtra("order_id", orderId);
            // CLEAR_TOP removes any activities above an existing OrderDetailActivity, including
            // this screen.
            detail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(detail);
            FcmHelper.overrideSlideInRight(this);
            finish();

        } else if (getIntent().getBooleanExtra("insurance_mode", false)) {
            Intent insuranceSubmissions =
                    new Intent(this, InsuranceSubmissionsActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the back stack, so pressing back at the
            // destination cannot return to this screen.
            insuranceSubmissions.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK
            );
            startActivity(insuranceSubmissions);
            FcmHelper.overrideFadeTransition(this);
            finish();

        } else {
            Intent orders = new Intent(this, MainActivity.class);
            orders.putExtra("open_tab", "orders");
            orders.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK
            );
            startActivity(orders);
            FcmHelper.overrideFadeTransition(this);
            finish();
        }
    }

    public final boolean isWalletTopupMode() {
        // True if either the launch extra or the persisted status flag is set.
        return getIntent().getBooleanExtra(EXTRA_WALLET_TOPUP_MODE, false)
                || walletTopupFromStatus;
    }

    /** In wallet top-up mode, relabels the success title and the result buttons. */
    public final void showSuccessLabels() {
        // Does nothing outside wallet mode, so the order-flow labels from the layout remain.
        if (!isWalletTopupMode()) return;

        if (tvSuccessTitle != null) {
            // Sets fixed text directly rather than loading a string resource.
            tvSuccessTitle.setText("کیف پول شما با موفقیت شارژ شد");
        }
        if (btnViewOrder != null) {
            btnViewOrder.setText("بازگشت به کیف پول");
        }
        if (btnUnknownViewOrder != null) {
            btnUnknownViewOrder.setText("بازگشت به کیف پول");
        }
    }

    /** Shows exactly one panel for {@code state}; hides all others. */
    public final void showState(int state) {
        // currentState is updated first, so onSaveInstanceState and onResume always see the panel
        // that is shown.
        currentState = state;
        layoutSummary.setVisibility    (state == STATE_SUMMARY ? View.VISIBLE : View.GONE);
        layoutRequesting.setVisibility (state == STATE_REQUESTING ? View.VISIBLE : View.GONE);
        layoutChecking.setVisibility   (state == STATE_CHECKING ? View.VISIBLE : View.GONE);
        layoutSuccess.setVisibility    (state == STATE_SUCCESS ? View.VISIBLE : View.GONE);
        layoutFailure.setVisibility    (state == STATE_FAILURE ? View.VISIBLE : View.GONE);
        layoutUnknown.setVisibility    (state == STATE_UNKNOWN ? View.VISIBLE : View.GONE);
        layoutNoNetwork.setVisibility  (state == STATE_NO_NETWORK ? View.VISIBLE : View.GONE);

        // Example: showState(STATE_UNKNOWN) shows the unknown panel and, in wallet mode, relabels
        // btnUnknownViewOrder.
        if (state == STATE_SUCCESS || state == STATE_UNKNOWN) showSuccessLabels();
    }

    public final void showSummary() {
        showState(STATE_SUMMARY);
        // Example: an amount of -5 or 0 is displayed as 0.
        int amt = amountToman > 0 ? amountToman : 0;
        tvAmount.setText(FormatUtils.formatPrice(amt));
        // The mobile line is hidden when no phone is stored or the stored value is empty.
        String phone = sessionManager.prefs.getString("phone", null);
        if (phone != null && !phone.isEmpty()) {
            tvMobile.setText(getString(StringResources.payment_mobile_format, phone));
            tvMobile.setVisibility(View.VISIBLE);
        } else {
            tvMobile.setVisibility(View.GONE);
        }
        if (orderGroupId != null && orderGroupId > 0) {
            layoutGroupHint.setVisibility(View.VISIBLE);
            String hint = groupOrderCount > 0
                    ? getString(StringResources.payment_group_hint_count_format, groupOrderCount)
                    : getString(StringResources.payment_group_hint_multi);
            tvGroupHint.setText(hint);
        } else {
            layoutGroupHint.setVisibility(View.GONE);
        }
    }

    public final void submitPaymentRequest() {
        // The requesting panel is shown before the network check, so the offline error reaches the
        // screen through the requestState observer rather than directly.
        showState(STATE_REQUESTING);
        PaymentViewModel vm = viewModel;
        if (!GeneralUtils.isNetworkAvailable(vm.getApplication())) {
            vm.requestState.setValue(LocationStatus.error(vm.getApplication().getString(StringResources.error_no_internet)));
        } else {
            if (amountToman > 0) {
                // Only a positive amount is pushed, leaving any earlier amountLive value in place
                // otherwise.
                vm.amountLive.setValue(amountToman);
            }
            // The phone is read from the view model's cartStore preferences, not from
            // sessionManager.
            String phone = vm.cartStore.prefs.getString("phone", null);
            PaymentRequestBody body = new PaymentRequestBody(orderId, orderGroupId, phone);
            // Loading is set before enqueue, so observers see it before the callback delivers a
            // result.
            vm.requestState.setValue(LocationStatus.loading());
            PaymentCallback callback = new PaymentCallback(vm, 4);
            BaseRepository repository = vm.repository.requestQueue;
            // The repository's api is cast to ApiService, and the call's outcome goes to a
            // PaymentCallback holding the view model with code 4.
            repository.enqueue(((ApiService) repository.api).requestPayment(body), callback);
        }
    }

    // ── Polling ───────────────────────────────────────────────────────────────

    public final void startPolling() {
        // Stopping first leaves at most one runnable pending, so repeated onResume calls do not
        // run polls in parallel.
        stopPolling();
        pollRunnable = new PollRunnable(this, 3);
        showState(STATE_CHECKING);
        if (tvCheckHint != null) {
            tvCheckHint.setText(getString(StringResources.payment_check_hint));
        }
        // Resuming a saved poll keeps the counters. Otherwise the view model and activity counters
        // reset to 0, the terminal flag clears, and the status becomes loading.
        if (resumeFromSavedPoll) {
            resumeFromSavedPoll = false;
        } else {
            PaymentViewModel vm = viewModel;
            vm.pollAttempts = 0;
            vm.pollAttemptsLive.setValue(0);
            vm.setTerminal(false);
            vm.statusState.setValue(LocationStatus.loading());
            pollAttempts = 0;
        }
        // Re-checked because the setValue calls above dispatch synchronously to active observers,
        // which can change currentState before the post.
        if (currentState == STATE_CHECKING) {
            pollHandler.post(pollRunnable);
        }
    }

    public final void stopPolling() {
        // The null check covers calls made before the first startPolling, such as onPause or
        // onDestroy.
        if (pollRunnable != null) pollHandler.removeCallbacks(pollRunnable);
    }

    /** Binds the view model's LiveData to this screen. */
    private void observeState() {
        // Each observer gets this activity and a code that selects which LiveData it handles.
        viewModel.paymentRequest.observe(this, new PaymentStatusObserver(this, 1));
        viewModel.requestState.observe(this, new PaymentStatusObserver(this, 2));
        viewModel.paymentStatus.observe(this, new PaymentStatusObserver(this, 3));
        viewModel.statusState.observe(this, new PaymentStatusObserver(this, 4));
        viewModel.pollAttemptsLive.observe(this, new PaymentStatusObserver(this, 5));
        viewModel.cancelState.observe(this, new PaymentStatusObserver(this, 0));
        viewModel.codState.observe(this, new PaymentStatusObserver(this, 6));
        viewModel.restoreState.observe(this, new PaymentStatusObserver(this, 7));
    }

}
