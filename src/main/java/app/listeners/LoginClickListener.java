/*
 * Dispatches the login screen's buttons by a fixed mode. Mode 0 checks a referral code with the
 * server, and modes 1 and 2 hand off to the activity's sendOtp and verifyOtp. Mode 3 requests a
 * new code through authViewModel, and any other mode returns to the phone step. The referral check
 * writes its progress straight into the activity's views, shares lastActionTime with the activity,
 * and gets the answer back through CodeVerifyCallback.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.utils.SmsReceiver;

import java.util.HashMap;

/**
 * Handles {@link View.OnClickListener} events for {@link LoginActivity}:
 * referral code check (mode 0), sending the OTP (1), verifying it (2),
 * resending it (3) and going back to the phone step (any other mode).
 */
public final class LoginClickListener implements View.OnClickListener {

    private final int mode;
    private final LoginActivity activity;
    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity a = activity;
        switch (mode) {
            case 0:
                // Referral code validation button
                if (a.referralEditText == null || a.referralEditText.getText() == null) return;
                // Ignore clicks within 3 seconds of the previous check
                long _nowMs = System.currentTimeMillis();
                // Throttle example: with lastActionTime at 10000 ms, a click at 12500 is dropped
                // (2500 < 3000) and one at 13000 goes through. The time is stored before the empty
                // check, so an empty submit also starts the 3 second window.
                if (_nowMs - a.lastActionTime < 3000) return;
                a.lastActionTime = _nowMs;

                // The code is trimmed and upper-cased before sending, so " ab12 " is sent as
                // "AB12".
                String refCode = a.referralEditText.getText().toString().trim().toUpperCase();
                // An empty code shows a red hint and sends no request.
                if (refCode.isEmpty()) {
                    if (a.referralCheckResult != null) {
                        a.referralCheckResult.setText("کد معرف را وارد کنید");
                        a.referralCheckResult.setTextColor(0xFFE53935);
                        a.referralCheckResult.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // The button is disabled while the request runs, blocking repeat submits; each
                // view is null-checked because the referral views may be absent.
                if (a.checkReferralButton != null) {
                    a.checkReferralButton.setEnabled(false);
                    a.checkReferralButton.setText("...");
                }
                if (a.referralCheckResult != null) {
                    a.referralCheckResult.setText("در حال بررسی...");
                    a.referralCheckResult.setTextColor(0xFF666666);
                    a.referralCheckResult.setVisibility(View.VISIBLE);
                }

                HashMap<String, String> refBody = new HashMap<>();
                refBody.put("referral_code", refCode);
                // The request body holds the single field referral_code and goes through the
                // shared ApiClient service; CodeVerifyCallback receives the activity so it can
                // report the answer there.
                app.api.ApiClient.getApiService().checkReferralCode(refBody)
                    .enqueue(new CodeVerifyCallback(a));
                break;
            case 1:
                // Send OTP (submit phone)
                a.sendOtp();
                break;
            case 2:
                // Verify OTP submit
                a.verifyOtp();
                break;
            case 3:
                // Resend OTP
                a.resendButton.setEnabled(false);
                a.authViewModel.requestOtp(a.phone);
                break;
            default:
                // Change phone: stop countdown and SMS listening, clear the OTP boxes
                if (a.countDownTimer != null) a.countDownTimer.cancel();
                // unregisterReceiver throws when the receiver is not registered; the exception is
                // swallowed and the field is cleared anyway, so a later phone change does not try
                // again.
                if (a.smsReceiver != null) {
                    try { a.unregisterReceiver(a.smsReceiver); } catch (Exception ignored) {}
                    a.smsReceiver = null;
                }
                // The static SmsReceiver references are cleared so the receiver no longer holds
                // this activity or its listener.
                SmsReceiver.hostActivityRef = null;
                SmsReceiver.listenerRef = null;
                for (EditText et : a.otpEditTexts) et.setText("");
                // The phone step is shown only after the OTP boxes have been emptied.
                a.showStep(0);
                break;
        }
    }
}
