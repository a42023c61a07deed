/*
 * Serves as five LiveData observers on the login screen, with the role set by the mode given at
 * construction. The value type depends on the mode: LocationStatus for modes 0 and 1,
 * OperationResult for mode 2, and String for mode 3 and any other mode. The default mode stores
 * the latest error code on the activity, and mode 0 reads that code later. If the code has not
 * been updated when mode 0 runs, mode 0 sees the previous value. Navigation after login and the
 * OTP step change both happen here, based on activity fields such as currentStep and the redirect
 * settings.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.models.SendOtpResponse;
import com.shop.pelmetix.models.User;
import com.shop.pelmetix.models.VerifyOtpResponse;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.SessionManager;
import app.res.StringResources;
import app.tasks.DispatchRunnable;

import java.util.List;

/**
 * LiveData observers for {@link LoginActivity}, selected by {@link #mode}.
 *
 * <ol>
 *   <li>mode 0 — OTP verification status; on success saves the session,
 *       merges the guest cart and opens the next screen.</li>
 *   <li>mode 1 — send-OTP status.</li>
 *   <li>mode 2 — send-OTP result; starts the resend countdown and SMS
 *       retrieval, moving to the OTP step on the first send.</li>
 *   <li>mode 3 — send-OTP error message.</li>
 *   <li>any other mode — the last verification error code.</li>
 * </ol>
 */
public final class LoginStateObserver implements Observer<Object> {

    public final int mode;
    public final LoginActivity activity;

    public LoginStateObserver(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                LoginActivity activity = this.activity;
                LocationStatus s = (LocationStatus)value;
                int i = LoginActivity.INITIAL_STATE;
                activity.getClass();
                // A null status is ignored.
                if (s == null) {
                    return;
                }
                else if (s.isEmpty()) {
                    // An empty status shows the OTP spinner and hides any earlier OTP error.
                    activity.setOtpLoading(true);
                    activity.otpErrorText.setVisibility(View.GONE);
                }
                else if (s.isFailed()) {
                    activity.setOtpLoading(false);
                    // In the isFailed branch, the verification payload is read from the view
                    // model's verifyOtpResult, not from the status. If that result or its data is
                    // null, nothing further happens.
                    OperationResult e = (OperationResult)activity.authViewModel.verifyOtpResult.d();
                    if (e == null || e.data == null) {
                        return;
                    }
                    else {
                        VerifyOtpResponse response = (VerifyOtpResponse)e.data;
                        SessionManager prefs = activity.prefs;
                        User user = response.getUser();
                        String newToken = response.getToken();
                        String deviceId = activity.deviceId;
                        boolean canUseReferral = response.isCanUseReferral();
                        // The session fields in memory are set first, then written to preferences.
                        prefs.loggedIn = Boolean.TRUE;
                        prefs.authToken = newToken;
                        prefs.currentUser = user;
                        // 2592000000 ms is 30 × 86,400,000 ms, so the token expires 30 days from
                        // now.
                        long tokenExpiry = System.currentTimeMillis() + 2592000000L;
                        // commit writes synchronously, so the session is on disk before the next
                        // screen starts. referral_used is reset to false on every login.
                        prefs.prefs.edit()
                            .putBoolean("is_logged_in", true)
                            .putString("auth_token", newToken)
                            .putString("user_data", prefs.gson.toJson(user))
                            .putString("phone", user.getPhone())
                            .putString("device_id", deviceId)
                            .putBoolean("can_use_referral", canUseReferral)
                            .putBoolean("referral_used", false)
                            .putLong("token_expiry", tokenExpiry)
                            .commit();
                        // A failure to register the push token is logged and does not stop the
                        // login.
                        try {
                            FcmHelper.registerPushToken(activity);
                        } catch (Throwable t) {
                            Log.w("LoginActivity", "FcmHelper.init after login failed (best-effort)", (Throwable)t);
                        }

                        if (response.getReferralMessage() != null && !response.getReferralMessage().isEmpty()) {
                            Toast.makeText((Context)activity, (CharSequence)response.getReferralMessage(), Toast.LENGTH_LONG).show();
                        }

                        Toast.makeText((Context)activity, response.isNewUser() ? activity.getString(StringResources.registration_success) : activity.getString(StringResources.login_success), Toast.LENGTH_SHORT).show();

                        // A non-empty guest cart is merged on a new thread. An empty cart starts
                        // no thread, and an exception while starting one is logged without
                        // blocking navigation.
                        try {
                            Context context2 = activity.getApplicationContext();
                            List guestCartItems = GeneralUtils.getGuestCart(context2);
                            if (!guestCartItems.isEmpty()) {
                                guestCartItems.size();
                                new Thread(new DispatchRunnable(3, guestCartItems, context2)).start();
                            }
                        } catch (Exception e3) {
                            Log.e("LoginActivity", "PELMETIX-43: Failed to start guest cart merge", (Throwable)e3);
                        }

                        Intent targetIntent;
                        // The redirect applies only when redirectAfterLogin is "order_detail" and
                        // the order id is positive; an id of 0 goes to MainActivity instead.
                        if ("order_detail".equals(activity.redirectAfterLogin) && activity.redirectOrderId > 0) {
                            targetIntent = new Intent((Context)activity, OrderDetailActivity.class);
                            targetIntent.putExtra("order_id", activity.redirectOrderId);
                        } else {
                            targetIntent = new Intent((Context)activity, MainActivity.class);
                        }
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so back does
                        // not return to login; finish then closes this activity.
                        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(targetIntent);
                        FcmHelper.overrideFadeTransition(activity);
                        activity.finish();
                    }
                }
                else if (s.hasText()) {
                    activity.setOtpLoading(false);
                    // The code is the one stored by the default-mode observer. INVALID_OTP shows
                    // the localized message and starts a 20-pixel, 50 ms shift of the OTP boxes,
                    // with LoginShakeRunnable mode 1 run at the end.
                    boolean is401 = "INVALID_OTP".equals(activity.lastErrorCode);
                    if (is401) {
                        String localeMessage = activity.getString(StringResources.error_invalid_otp);
                        activity.otpErrorText.setText(localeMessage);
                        activity.otpErrorText.setVisibility(View.VISIBLE);
                        activity.otpContainer.animate().translationXBy(20.0f).setDuration(50L).withEndAction(new LoginShakeRunnable(activity, 1)).start();
                    }
                    else {
                        // Any other code shows the view model's error text, or the generic verify
                        // error when that text is null.
                        String stateError = (String)activity.authViewModel.verifyOtpError.d();
                        String errorText = stateError != null ? stateError : activity.getString(StringResources.verify_error);
                        activity.otpErrorText.setText(errorText);
                        activity.otpErrorText.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                activity = this.activity;
                s = (LocationStatus)value;
                i = LoginActivity.INITIAL_STATE;
                activity.getClass();
                if (s == null) {
                    return;
                }
                else if (s.isEmpty()) {
                    // This follows the same pattern for the phone step: an empty status shows the
                    // spinner and hides the earlier error.
                    activity.setPhoneLoading(true);
                    activity.phoneErrorText.setVisibility(View.GONE);
                }
                else if (s.isFailed()) {
                    activity.setPhoneLoading(false);
                }
                else if (s.hasText()) {
                    activity.setPhoneLoading(false);
                    // On the OTP step (currentStep 1), the resend button is enabled again with its
                    // label restored so the user can retry.
                    if (activity.currentStep == 1) {
                        activity.resendButton.setEnabled(true);
                        activity.resendButton.setText(StringResources.resend_otp);
                    }
                }
                break;
            case 2:
                activity = this.activity;
                OperationResult s2 = (OperationResult)value;
                i = LoginActivity.INITIAL_STATE;
                activity.getClass();
                // Null, unsuccessful and data-less results are ignored.
                if (s2 == null || !s2.isSuccess() || (SendOtpResponse)s2.data == null) {
                    return;
                }
                SendOtpResponse response2 = (SendOtpResponse)s2.data;
                // canResendIn is in seconds; for example, 120 becomes 120000 ms for the countdown.
                activity.cooldownMs = response2.getCanResendIn() * 1000L;
                // Step 1 means this send was a resend, so only the countdown and SMS retrieval
                // restart; any other step means the first send.
                if (activity.currentStep == 1) {
                    activity.startResendCountdown();
                    activity.startSmsRetriever();
                    Toast.makeText((Context)activity, (int)StringResources.otp_resent, Toast.LENGTH_SHORT).show();
                }
                else {
                    SessionManager prefs2 = activity.prefs;
                    String phoneE164 = activity.phone;
                    prefs2.prefs.edit().putString("phone", phoneE164).apply();
                    // The mask keeps the first four characters and everything from index 9 on. For
                    // example, "09121234567" becomes "0912 *** **67". Numbers shorter than 11
                    // characters leave the display text unchanged.
                    if (activity.phone != null && activity.phone.length() >= 11) {
                        activity.phoneDisplayText.setText((CharSequence)(activity.phone.substring(0, 4) + " *** **" + activity.phone.substring(9)));
                    }
                    // The OTP step is shown before the retriever and countdown start, and
                    // LoginShakeRunnable mode 2 is posted to run after 300 ms.
                    activity.showStep(1);
                    activity.startSmsRetriever();
                    activity.startResendCountdown();
                    activity.mainHandler.postDelayed(new LoginShakeRunnable(activity, 2), 300L);
                }
                break;
            case 3:
                activity = this.activity;
                String message = (String)value;
                // A null message is ignored.
                if (message == null) {
                    i = LoginActivity.INITIAL_STATE;
                    activity.getClass();
                }
                else if (activity.currentStep == 1) {
                    Toast.makeText((Context)activity, (int)StringResources.resend_failed, Toast.LENGTH_SHORT).show();
                }
                else {
                    activity.phoneErrorText.setText(message);
                    activity.phoneErrorText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                activity = this.activity;
                // This stores the latest error code, which mode 0 reads to detect INVALID_OTP.
                activity.lastErrorCode = (String)value;
                break;
        }
    }
}
