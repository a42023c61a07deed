/*
 * Reacts to the result of an asynchronous referral-code check by updating the login screen's check
 * button and result text. Retrofit calls onFailure when the request itself fails and onResponse
 * otherwise. Both paths first re-enable the button and restore its fixed label, so the button is
 * usable again whatever the outcome. A response counts as a verdict only when the HTTP status
 * succeeded, a body exists, the body reports success and it carries data. That data is then read
 * as a referral check result, and every view access is guarded against null.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.View;

import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.models.ApiResponse;

import app.api.UserApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CodeVerifyCallback implements Callback {

    /**
     * Login screen whose check button and result view this callback writes to; both are read
     * through this reference on every call.
     */
    public final LoginActivity activity;

    public CodeVerifyCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        LoginActivity loginActivity = this.activity;
        // Each view may be unbound, so it is touched only when non-null; a missing button still
        // lets the result text update.
        if (loginActivity.checkReferralButton != null) {
            loginActivity.checkReferralButton.setEnabled(true);
            loginActivity.checkReferralButton.setText("\u0628\u0631\u0631\u0633\u06cc \u06a9\u062f");
        }
        if (loginActivity.referralCheckResult != null) {
            // Shows a fixed prefix followed by the exception's message; a throwable without a
            // message yields the text "null" after the prefix, by Java string concatenation.
            loginActivity.referralCheckResult.setText(
                    "\u062e\u0637\u0627\u06cc \u0634\u0628\u06a9\u0647: " + throwable.getMessage());
            loginActivity.referralCheckResult.setTextColor(-1754827);
            loginActivity.referralCheckResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LoginActivity loginActivity = this.activity;
        if (loginActivity.checkReferralButton != null) {
            loginActivity.checkReferralButton.setEnabled(true);
            loginActivity.checkReferralButton.setText("\u0628\u0631\u0631\u0633\u06cc \u06a9\u062f");
        }
        // Any break in this chain (non-2xx status, missing body, success flag false or null data)
        // falls through to the generic retry message at the end, with the button tint left as it
        // was.
        if (response.isSuccessful() && response.body() != null
                && ((ApiResponse) response.body()).isSuccess()
                && ((ApiResponse) response.body()).getData() != null) {
            // Unchecked cast: the callback assumes it was queued for a referral-check call,
            // otherwise a ClassCastException is thrown on the callback thread.
            UserApi.ReferralCheckResult checkResult =
                    (UserApi.ReferralCheckResult) ((ApiResponse) response.body()).getData();

            // A valid code and an invalid code each use their own fixed tint value, and within
            // each branch the button tint and the text color share that value.
            if (checkResult.isValid()) {
                if (loginActivity.checkReferralButton != null) {
                    loginActivity.checkReferralButton.setBackgroundTintList(
                            ColorStateList.valueOf(-14498466));
                }
                if (loginActivity.referralCheckResult != null) {
                    String refName = checkResult.getReferrerName();
                    // The referrer name is appended after a separator only when non-null and
                    // non-empty; for example, a name "X" gives the valid label, separator and "X",
                    // while null or "" gives just the valid label.
                    loginActivity.referralCheckResult.setText(
                            "\u2713 \u06a9\u062f \u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"
                            + (refName != null && !refName.isEmpty()
                                    ? " \u2014 \u0645\u0639\u0631\u0641: " + refName : ""));
                    loginActivity.referralCheckResult.setTextColor(-14498466);
                    loginActivity.referralCheckResult.setVisibility(View.VISIBLE);
                }
            } else {
                if (loginActivity.checkReferralButton != null) {
                    loginActivity.checkReferralButton.setBackgroundTintList(
                            ColorStateList.valueOf(-1754827));
                }
                if (loginActivity.referralCheckResult != null) {
                    String message = checkResult.getMessage();
                    // A null server message falls back to a fixed invalid-code text, but an empty
                    // one is shown as is, leaving only the mark and a space.
                    loginActivity.referralCheckResult.setText(
                            "\u2717 " + (message != null ? message : "\u06a9\u062f \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
                    loginActivity.referralCheckResult.setTextColor(-1754827);
                    loginActivity.referralCheckResult.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Unlike the invalid-code branch, the button tint is not changed here, so it keeps
            // whatever tint an earlier check gave it.
            if (loginActivity.referralCheckResult != null) {
                loginActivity.referralCheckResult.setText(
                        "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0631\u0633\u06cc \u06a9\u062f \u2014 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                loginActivity.referralCheckResult.setTextColor(-1754827);
                loginActivity.referralCheckResult.setVisibility(View.VISIBLE);
            }
        }
    }
}
