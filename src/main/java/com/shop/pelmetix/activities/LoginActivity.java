/*
 * Runs a two-step phone login: the phone step normalizes and validates the number, checks the
 * terms box and the network, then asks AuthViewModel for a code; the OTP step joins six
 * single-digit boxes and sends them with device details for verification. Listener classes hold a
 * back-reference to this activity and a mode number, and they call back into its public methods
 * and fields for clicks, typing, key presses, timer ticks and view-model updates. currentStep,
 * phone, referralCode and the resend deadline go into the saved instance state, and onCreate uses
 * them to reopen the OTP step with the cooldown time still left. SMS auto-fill uses the SMS
 * Retriever and user-consent APIs, and an SmsReceiver reaches this activity through static weak
 * references that onDestroy clears.
 */
package com.shop.pelmetix.activities;


import A4.u_2;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.ResendOtpTimer;
import app.listeners.PhoneNumberWatcher;
import app.listeners.TermsClickableSpan;
import app.listeners.OtpDigitWatcher;
import app.listeners.CancellableCallActivity;
import app.listeners.MultiTextWatcher;
import app.listeners.LoginStateObserver;
import app.listeners.EditorActionHandler;
import app.listeners.StartupTask;
import app.listeners.OtpBackspaceKeyListener;
import app.listeners.LoginClickListener;
import app.listeners.BackPressCallback;
import app.listeners.LoginCodeTask;

import app.cart2.TaggedCallback;

import app.shop.dispatch.ShopDispatcher;

import app.viewmodel.AuthViewModel;
import app.viewmodel.AuthResultCallback;


import app.callbacks.LogoutCompleteListener;

import app.handlers.SameAsOwnerListener;




import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.PhoneNumberPatterns;
import com.shop.pelmetix.utils.OtpTimeoutListener;
import com.shop.pelmetix.utils.SmsRetrieverHelper;
import com.shop.pelmetix.utils.SmsReceiver;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.HashMap;
import compat.CompatHelper;

/**
 * Phone + OTP login screen with SMS auto-fill and 60-second resend cooldown.
 * Logic only — layout is in activity_login.xml.
 */
public class LoginActivity extends CancellableCallActivity implements OtpTimeoutListener {

    public static final int INITIAL_STATE;

    public TextInputLayout    phoneInputLayout;
    public TextInputEditText  phoneEditText;
    public TextInputEditText  referralEditText;
    public LinearLayout       referralSection;
    public MaterialButton     sendOtpButton;
    public ProgressBar        phoneProgressBar;
    public TextView           phoneErrorText;
    public MaterialButton     checkReferralButton;
    public TextView           referralCheckResult;

    public View phoneStepView;
    public View otpStepView;

    /**
     * Six boxes, one digit each; getOtpCode reads them in array order, so index 0 holds the first
     * digit, and the loop in onCreate passes each box its own index for its watcher and key
     * listener.
     */
    public final EditText[] otpEditTexts = new EditText[6];
    public View            otpContainer;
    public TextView        phoneDisplayText;
    public MaterialButton  verifyButton;
    public MaterialButton  resendButton;
    public ProgressBar     otpProgressBar;
    public TextView        timerText;
    public TextView        otpErrorText;
    public TextView        phoneCounterText;
    public CheckBox        termsCheckBox;
    public TextView        termsErrorText;

    /**
     * 0 shows the phone step and 1 the OTP step (see showStep); it is saved under hk_step, and
     * onCreate uses it to decide which step to rebuild.
     */
    public int    currentStep = 0;
    /**
     * The normalized leading-zero number set by sendOtp, or null when the last entry failed
     * validation; verifyOtp sends it and onCreate builds the masked display from it.
     */
    public String phone;
    /**
     * Captured from the referral box only when an OTP is requested, so later edits to the box do
     * not change what verifyOtp sends; an empty string counts as no code.
     */
    public String referralCode;
    public String androidVersion;
    public String pendingMessage = null;

    public CountDownTimer      countDownTimer;
    public SessionManager      prefs;
    public AuthViewModel       authViewModel;
    public SmsReceiver         smsReceiver;

    /**
     * Shared busy flag: setPhoneLoading and setOtpLoading both write it, and sendOtp and verifyOtp
     * both return at once while it is true, so loading on one step also blocks the other.
     */
    public boolean  isSending     = false;
    /**
     * Bound to the main looper; onDestroy removes every pending callback and message on it so none
     * run after the activity is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Length of the resend cooldown, 60 000 ms by default; it is kept across recreation so a
     * restored countdown uses the same length.
     */
    public long cooldownMs   = 60_000L;
    /**
     * Wall-clock time, measured with System.currentTimeMillis, at which resend is allowed again;
     * the default 0 restores as an already expired countdown.
     */
    public long countdownEndMs = 0L;

    // Device info from FcmHelper
    public String deviceId;
    public String deviceModel;
    public String deviceBrand;
    public String appVersion;

    // Pending redirect after login
    public String redirectAfterLogin = null;
    /**
     * -1 means no order id; both the intent read and the saved-state read fall back to it.
     */
    public int    redirectOrderId    = -1;

    public long lastActionTime = 0L;
    /** Error code of the last failed verify, written by LoginStateObserver. */
    public String lastErrorCode;

    static {
        INITIAL_STATE = 0;
    }

    // ── Lifecycle ────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_login);

        // Background startup work with the application context
        Context applicationContext = getApplicationContext();
        // The startup task gets the application context, so the background thread holds no
        // reference to this activity.
        new Thread(new StartupTask(applicationContext, 0)).start();

        // Capture redirect info from intent
        android.content.Intent intent = getIntent();
        if (intent != null) {
            redirectAfterLogin = intent.getStringExtra("redirect_after_login");
            redirectOrderId    = intent.getIntExtra("redirect_order_id", -1);
            if (redirectAfterLogin == null || redirectAfterLogin.isEmpty()) {
                redirectAfterLogin = null; // treat empty as no redirect
            }
        }

        // Saved state replaces the intent values for step, phone, referral and timing; the
        // redirect is replaced only when the saved value is non-empty, and a missing order-id key
        // keeps the value from the intent.
        if (savedInstanceState != null) {
            phone          = savedInstanceState.getString("hk_phone");
            referralCode   = savedInstanceState.getString("hk_referral");
            currentStep    = savedInstanceState.getInt("hk_step", 0);
            cooldownMs     = savedInstanceState.getLong("hk_cooldown_ms", 60_000L);
            countdownEndMs = savedInstanceState.getLong("hk_countdown_end", 0L);

            // Restore redirect info
            String r = savedInstanceState.getString("hk_redirect");
            if (r != null && !r.isEmpty()) redirectAfterLogin = r;
            redirectOrderId = savedInstanceState.getInt("hk_redirect_order_id", redirectOrderId);
        }

        prefs = SessionManager.getInstance(this);

        b0_2 viewModelStore = m();
        Y_2 factory = i();
        W0.g_2 provider = CompatHelper.createProvider(factory, "factory", viewModelStore, factory, j());
        s4.d_2 modelClass = s4.k_2.a(AuthViewModel.class);
        String modelName = modelClass.b();
        // The view model is looked up under a key made of the default-key prefix and the model's
        // class name; a class with no name cannot form that key, so it is rejected here.
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        authViewModel = (AuthViewModel) provider.b(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));

        // Device info
        deviceId = FcmHelper.computeDeviceId(this);
        deviceModel = FcmHelper.getDeviceName();
        deviceBrand = FcmHelper.toTitleCase(android.os.Build.MANUFACTURER);
        androidVersion = android.os.Build.VERSION.RELEASE;
        appVersion = FcmHelper.getVersionName(this);

        // Bind views
        phoneStepView      = findViewById(ViewIds.phoneStepView);
        phoneInputLayout   = findViewById(ViewIds.tilPhone);
        phoneEditText      = findViewById(ViewIds.etPhone);
        TextInputLayout referralInputLayout = findViewById(ViewIds.tilReferral);
        referralEditText   = findViewById(ViewIds.etReferral);
        referralSection    = findViewById(ViewIds.referralSection);
        sendOtpButton      = findViewById(ViewIds.btnSendOtp);
        phoneProgressBar   = findViewById(ViewIds.phoneProgressBar);
        phoneErrorText      = findViewById(ViewIds.tvPhoneError);
        checkReferralButton = findViewById(ViewIds.btnCheckReferral);
        referralCheckResult = findViewById(ViewIds.tvReferralCheckResult);

        otpStepView = findViewById(ViewIds.otpStepView);
        otpEditTexts[0] = findViewById(ViewIds.etOtp1);
        otpEditTexts[1] = findViewById(ViewIds.etOtp2);
        otpEditTexts[2] = findViewById(ViewIds.etOtp3);
        otpEditTexts[3] = findViewById(ViewIds.etOtp4);
        otpEditTexts[4] = findViewById(ViewIds.etOtp5);
        otpEditTexts[5] = findViewById(ViewIds.etOtp6);
        otpContainer      = findViewById(ViewIds.otpContainer);
        phoneDisplayText  = findViewById(ViewIds.tvPhoneDisplay);
        verifyButton      = findViewById(ViewIds.btnVerify);
        resendButton      = findViewById(ViewIds.btnResend);
        otpProgressBar    = findViewById(ViewIds.otpProgressBar);
        timerText         = findViewById(ViewIds.tvTimer);
        otpErrorText      = findViewById(ViewIds.tvOtpError);
        phoneCounterText  = findViewById(ViewIds.tvPhoneCounter);
        termsCheckBox     = findViewById(ViewIds.cbTerms);
        termsErrorText    = findViewById(ViewIds.tvTermsError);

        // Runs after referralSection is bound, so its null guard does not return early; the
        // visibility it sets is then replaced by the referral_used check below, and onResume
        // applies this method again.
        updateReferralVisibility();

        // ── Phone input formatting ──
        phoneEditText.addTextChangedListener(new PhoneNumberWatcher(this));

        phoneEditText.setOnEditorActionListener(new EditorActionHandler(this, 0));

        // Referral code: hide if already used
        boolean referralUsed = prefs.prefs.getBoolean("referral_used", false);
        referralSection.setVisibility(referralUsed ? View.GONE : View.VISIBLE);

        // Referral code: check button click
        if (checkReferralButton != null) {
            // LoginClickListener modes by the button each is attached to: 0 for the referral check
            // here, then 1 send, 2 verify, 3 resend and 4 back to the phone step.
            checkReferralButton.setOnClickListener(new LoginClickListener(this, 0));
        }

        // Referral code: watch text changes
        if (referralEditText != null && referralCheckResult != null && checkReferralButton != null) {
            referralEditText.addTextChangedListener(new MultiTextWatcher(this, 1));
        }

        // Terms checkbox with clickable link
        if (termsCheckBox != null) {
            String fullText = getString(StringResources.terms_accept);
            SpannableString spannable = new SpannableString(fullText);
            String linkWord = "شرایط و قوانین";
            // indexOf gives -1 when the terms string lacks the exact link word; then no span is
            // set and the checkbox shows plain text.
            int start = fullText.indexOf(linkWord);
            if (start >= 0) {
                spannable.setSpan(new TermsClickableSpan(this), start, start + linkWord.length(),
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            termsCheckBox.setText(spannable);
            // LinkMovementMethod is what passes a tap on the span to its ClickableSpan instead of
            // only toggling the box.
            termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

            termsCheckBox.setOnCheckedChangeListener(new SameAsOwnerListener(this, 2));
        }

        sendOtpButton.setOnClickListener(new LoginClickListener(this, 1));
        verifyButton.setOnClickListener(new LoginClickListener(this, 2));
        resendButton.setOnClickListener(new LoginClickListener(this, 3));
        // Resend starts disabled; in this class only the restore branch below enables it, when the
        // saved deadline has already passed.
        resendButton.setEnabled(false);

        findViewById(ViewIds.btnBackToPhone).setOnClickListener(new LoginClickListener(this, 4));

        // OTP individual boxes
        for (int i = 0; i < 6; i++) {
            final int index = i;
            otpEditTexts[i].addTextChangedListener(new OtpDigitWatcher(this, index));
            otpEditTexts[i].setOnKeyListener(new OtpBackspaceKeyListener(this, index, 0));
        }

        n().a(this, new BackPressCallback(this, 8));

        // Observe backend responses
        authViewModel.sendOtpStatus.e(this, new LoginStateObserver(this, 1));
        authViewModel.sendOtpError.e(this, new LoginStateObserver(this, 3));
        authViewModel.sendOtpResult.e(this, new LoginStateObserver(this, 2));
        authViewModel.verifyOtpDetail.e(this, new LoginStateObserver(this, 4));
        authViewModel.verifyOtpStatus.e(this, new LoginStateObserver(this, 0));

        // Restore OTP state after config change or process recreation
        if (currentStep == 1 && phone != null) {
            showStep(1);
            // Masks the middle of the number: 09123456789 shows as 0912 *** **89, the first four
            // characters plus everything from index 9; shorter values leave the display unchanged.
            if (phone.length() >= 11)
                phoneDisplayText.setText(phone.substring(0, 4) + " *** **" + phone.substring(9));
            if (referralCode != null && !referralCode.isEmpty())
                referralEditText.setText(referralCode);
            // Auto-fill is armed again on restore, because the previous instance unregistered its
            // receiver in onDestroy.
            startSmsRetriever();

            // Example: a 60 000 ms deadline set at time T, with the activity recreated at T+45
            // 000, leaves 15 000 and the timer runs only those 15 s; at T+70 000 the value is
            // negative and resend is offered at once.
            long remaining = countdownEndMs - System.currentTimeMillis();
            if (remaining <= 0) {
                timerText.setVisibility(View.GONE);
                resendButton.setEnabled(true);
                resendButton.setText(StringResources.resend_otp);
            } else {
                resendButton.setEnabled(false);
                timerText.setVisibility(View.VISIBLE);
                // Mode 0 timer for a restored countdown; countdownEndMs keeps its saved value, so
                // a second recreation still measures against the same deadline.
                countDownTimer = new ResendOtpTimer(this, remaining, 0).start();
            }
        } else {
            // Phone step: the phone and referral fields are refilled from the saved values.
            showStep(0);
            if (phone != null) phoneEditText.setText(phone);
            if (referralCode != null && !referralCode.isEmpty())
                referralEditText.setText(referralCode);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refresh the referral section visibility
        updateReferralVisibility();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown order: stop the countdown, drop every pending message on mainHandler,
        // unregister the SMS receiver, then clear the static weak references so SmsReceiver no
        // longer points at this instance.
        if (countDownTimer != null) countDownTimer.cancel();
        mainHandler.removeCallbacksAndMessages(null);
        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
            } catch (Exception e) {
                // Receiver may already be unregistered
            }
            smsReceiver = null;
        }
        // Drop the static references to this activity
        SmsReceiver.hostActivityRef = null;
        SmsReceiver.listenerRef = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate; a null phone or referral is stored as null and
        // restored as null.
        outState.putString("hk_phone", phone);
        outState.putString("hk_referral", referralCode);
        outState.putInt("hk_step", currentStep);
        outState.putLong("hk_cooldown_ms", cooldownMs);
        outState.putLong("hk_countdown_end", countdownEndMs);
        // Persist redirect info across config changes
        outState.putString("hk_redirect", redirectAfterLogin);
        outState.putInt("hk_redirect_order_id", redirectOrderId);
    }

    // ── Phone Step ───────────────────────────────────────────────

    /**
     * Shows the referral section only while "can_use_referral" is set (default true);
     * otherwise hides it and clears the entered referral code.
     */
    public final void updateReferralVisibility() {
        // Returns early when called before the views are bound.
        if (referralSection == null) return;
        SessionManager sp = SessionManager.getInstance(this);
        // Defaults to true, so the section shows when no flag is stored.
        boolean canUse = sp.prefs.getBoolean("can_use_referral", true);
        if (!canUse) {
            referralSection.setVisibility(View.GONE);
            if (referralEditText != null && referralEditText.getText() != null)
                referralEditText.getText().clear();
            // Becomes empty rather than null, which verifyOtp treats the same as no code; a null
            // value stays null.
            if (referralCode != null) referralCode = "";
        } else {
            referralSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the trimmed text of all six boxes in order, so 1,2,3,4,5,6 gives 123456; it returns
     * null as soon as any box is empty, and verifyOtp turns that null into the enter-code prompt.
     */
    public final String getOtpCode() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : otpEditTexts) {
            String d = box.getText().toString().trim();
            if (d.isEmpty()) return null;
            sb.append(d);
        }
        return sb.toString();
    }

    public final void sendOtp() {
        // Ignored while isSending is true.
        if (isSending) return;

        final String phoneRaw = (phoneEditText.getText() != null) ? phoneEditText.getText().toString() : "";

        // Normalize to the local 09xxxxxxxxx form; null when the number is not valid
        String normalized = null;
        if (phoneRaw != null) {
            // Digits go through FormatUtils first, then spaces, hyphens and the two zero-width
            // characters are stripped, so a value like 0912-345 6789 loses its hyphen and space.
            String candidate = FormatUtils.normalizeDigits(phoneRaw).trim().replaceAll("[\\s\\-\\u200C\\u200B]", "");
            // Country-code forms map to the leading-zero form: +989123456789 and 00989123456789
            // both become 09123456789, and a bare ten-digit 9123456789 gets a 0 in front; other
            // inputs reach the pattern check unchanged.
            if (candidate.startsWith("+98")) {
                candidate = "0" + candidate.substring(3);
            } else if (candidate.startsWith("0098")) {
                candidate = "0" + candidate.substring(4);
            } else if (candidate.startsWith("9") && candidate.length() == 10) {
                candidate = "0".concat(candidate);
            }
            boolean valid;
            String digits;
            if (candidate != null && !(digits = FormatUtils.normalizeDigits(candidate).trim()).isEmpty()) {
                // PHONE_PATTERN must match the whole string; only a match keeps the candidate,
                // otherwise phone ends up null.
                valid = PhoneNumberPatterns.PHONE_PATTERN.matcher(digits).matches();
            } else {
                valid = false;
            }
            if (valid) {
                normalized = candidate;
            }
        }
        // phone is overwritten even when the entry is invalid, so a failed attempt clears the
        // previous number.
        phone = normalized;

        if (phone == null) {
            phoneInputLayout.setError(getString(StringResources.error_invalid_phone));
            return;
        }

        // ── Block if Terms checkbox is not checked ──
        if (termsCheckBox != null && !termsCheckBox.isChecked()) {
            if (termsErrorText != null) termsErrorText.setVisibility(View.VISIBLE);
            return;
        }

        // ── Block if no internet ──
        if (!GeneralUtils.isNetworkAvailable(this)) {
            String msg = getString(StringResources.error_no_internet);
            phoneErrorText.setText(msg);
            phoneErrorText.setVisibility(View.VISIBLE);
            return;
        }

        // Cache the referral code for the verify step
        referralCode = (referralEditText.getText() != null) ? CompatHelper.textOf(referralEditText) : "";

        // sendOtp sets no loading state itself, so isSending stays as it was unless
        // setPhoneLoading is called elsewhere.
        authViewModel.requestOtp(phone);
    }

    /**
     * Shows or hides the verify spinner and disables the verify button and all six boxes; the
     * button text is blank while loading and reset to the verify string afterwards.
     */
    public final void setOtpLoading(boolean loading) {
        isSending = loading;
        otpProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        verifyButton.setEnabled(!loading);
        verifyButton.setText(loading ? "" : getString(StringResources.verify));
        for (EditText box : otpEditTexts) {
            box.setEnabled(!loading);
        }
    }

    /**
     * Same pattern for the phone step, but the phone field itself stays editable.
     */
    public final void setPhoneLoading(boolean loading) {
        isSending = loading;
        phoneProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        sendOtpButton.setEnabled(!loading);
        sendOtpButton.setText(loading ? "" : getString(StringResources.send_otp));
    }

    /**
     * Any value other than 0 or 1 hides both steps; currentStep is stored first, so
     * onSaveInstanceState captures the step on screen.
     */
    public final void showStep(int step) {
        currentStep = step;
        phoneStepView.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        otpStepView.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
    }

    // ── Resend Timer ─────────────────────────────────────────────

    public final void startResendCountdown() {
        resendButton.setEnabled(false);
        timerText.setVisibility(View.VISIBLE);

        // Cancelling any existing timer first keeps only one countdown running when this is called
        // again.
        if (countDownTimer != null) countDownTimer.cancel();

        countDownTimer = new ResendOtpTimer(this, cooldownMs, 1).start();
        // The deadline is set just after start(), for example now plus 60 000 ms; onCreate uses it
        // to resume the countdown after recreation.
        countdownEndMs = System.currentTimeMillis() + cooldownMs;
    }

    // ── SMS Auto Retrieval ───────────────────────────────────────

    public final void startSmsRetriever() {
        boolean playServicesAvailable = false;
        // Reset on every call, before any Play Services check.
        SmsReceiver.dialogShowing = false;
        try {
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            // 0 is the success status of isGooglePlayServicesAvailable; any other status, or an
            // exception, leaves auto-fill off.
            boolean available = status == 0;
            if (!available) {
                Log.w("SmsConsentHelper",
                        "isPlayServicesAvailable: NOT AVAILABLE \u2014 status=" + status + " (" + GoogleApiAvailability.getInstance().getErrorString(status) + ")");
            }
            playServicesAvailable = available;
        } catch (Exception e) {
            Log.w("SmsConsentHelper", "isPlayServicesAvailable: exception \u2014 " + e.getMessage(), e);
        }
        // Without Play Services neither API starts, but the receiver below is still registered.
        if (!playServicesAvailable) {
            Log.w("SmsConsentHelper",
                    "startHybrid: Play Services not available \u2014 auto-fill disabled; user must type code manually. (This is common on devices without Google services, e.g. Huawei, or with disabled Play Store.)");
        } else {
            try {
                // Two APIs start here: the SMS Retriever, which needs no user action, and SMS User
                // Consent with a null sender, which accepts a message from any sender. Only the
                // first is inside the try, so an exception from the consent call goes to the
                // caller.
                SmsRetrieverClient firstClient = SmsRetriever.getClient(this);
                Task<Void> firstTask = firstClient.startSmsRetriever();
                LogoutCompleteListener firstSuccessListener = new LogoutCompleteListener(26);
                Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                firstTask.addOnSuccessListener(mainExecutor, firstSuccessListener);
                firstTask.addOnFailureListener(mainExecutor, new LogoutCompleteListener(28));
            } catch (Exception e) {
                Log.w("SmsConsentHelper", "Google Play Services not available for SMS Retriever: " + e.getMessage(),
                        e);
            }
            SmsRetrieverClient secondClient = SmsRetriever.getClient(this);
            Task<Void> secondTask = secondClient.startSmsUserConsent(null);
            LogoutCompleteListener secondSuccessListener = new LogoutCompleteListener(26);
            Executor mainExecutor = TaskExecutors.MAIN_THREAD;
            secondTask.addOnSuccessListener(mainExecutor, secondSuccessListener);
            secondTask.addOnFailureListener(mainExecutor, new LogoutCompleteListener(27));
        }

        // The receiver reports back to this activity through weak references
        SmsReceiver.hostActivityRef = new WeakReference<>(this);
        SmsReceiver.listenerRef = new WeakReference<>(this);
        // A resend comes here again: the earlier receiver goes first, as in onDestroy, or one SMS
        // would be filled and verified once per receiver.
        if (smsReceiver != null) unregisterReceiver(smsReceiver);
        SmsReceiver receiver = new SmsReceiver();
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // From API 33 registerReceiver takes an export flag. The retrieval broadcast comes from
        // another process, so the receiver is registered as exported, for senders that hold the
        // retriever's send permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null);
        }
        smsReceiver = receiver;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 20001 is handled; results with other codes go only to super.
        if (requestCode == 20001) {
            // Outcomes: mode 1 of LoginCodeTask with the code when one is found; mode 0 with a
            // fixed message when the text holds no code or the message extra is missing; mode 0
            // with another message on cancel. Other result codes do nothing.
            if (resultCode == RESULT_OK && data != null) {
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if (message != null) {
                    String code = SmsRetrieverHelper.extractCode(message);
                    if (code != null) {
                        // runOnUiThread runs the task at once when already on the main thread and
                        // posts it otherwise.
                        runOnUiThread(new LoginCodeTask(this, code, 1));
                    } else {
                        runOnUiThread(new LoginCodeTask(this,
                                "\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u062f\u0631 \u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f",
                                0));
                    }
                } else {
                    runOnUiThread(new LoginCodeTask(this,
                            "\u067e\u06cc\u0627\u0645\u06a9 \u062e\u0627\u0644\u06cc \u0628\u0648\u062f", 0));
                }
            } else if (resultCode == RESULT_CANCELED) {
                runOnUiThread(new LoginCodeTask(this,
                        "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u067e\u06cc\u0627\u0645\u06a9 \u0631\u062f \u0634\u062f",
                        0));
            }
        }
    }

    // ── Verify OTP ───────────────────────────────────────────────

    public final void verifyOtp() {
        // Same busy guard as sendOtp; because the flag is shared, it also blocks verifying while
        // the phone step is loading.
        if (isSending) return;

        String otp = getOtpCode();
        if (otp == null) {
            String msg = getString(StringResources.otp_enter_prompt);
            otpErrorText.setText(msg);
            otpErrorText.setVisibility(View.VISIBLE);
            return;
        }

        // ── Block if no internet ──
        if (!GeneralUtils.isNetworkAvailable(this)) {
            String msg = getString(StringResources.error_no_internet);
            otpErrorText.setText(msg);
            otpErrorText.setVisibility(View.VISIBLE);
            return;
        }

        // Use the referral code cached in sendOtp
        String refCode = (referralCode != null && !referralCode.isEmpty()) ? referralCode : null;

        AuthViewModel viewModel = authViewModel;
        // LocationStatus.loading() and null go to the verify status and detail fields before the
        // request starts.
        viewModel.verifyOtpStatus.h(LocationStatus.loading());
        viewModel.verifyOtpDetail.h(null);
        // Request parameters: phone and code, plus the device details gathered in onCreate;
        // referral_code is added only when non-empty.
        HashMap params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", otp);
        params.put("device_id", deviceId);
        params.put("device_model", deviceModel);
        params.put("device_brand", deviceBrand);
        params.put("android_version", androidVersion);
        params.put("app_version", appVersion);
        if (refCode != null && !refCode.isEmpty()) {
            params.put("referral_code", refCode);
        }
        // AuthResultCallback receives the view model, the params map and mode 0.
        A4.w_2.n(androidx.lifecycle.P_2.f(viewModel), A4.E_2.b, u_2.DEFAULT,
                new AuthResultCallback(viewModel, params, 0));
    }
}
