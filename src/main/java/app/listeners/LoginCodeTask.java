/*
 * Runs one of two posted actions on LoginActivity with a string, chosen by type. Type 0 treats the
 * string as an SMS retrieval error and toasts it unless it is the one suppressed message. Any
 * other type treats the string as a received OTP and copies its digits into the OTP input fields.
 */
package app.listeners;

import android.widget.EditText;
import android.widget.Toast;

import com.shop.pelmetix.activities.LoginActivity;

public final class LoginCodeTask implements Runnable {
    public final int type;
    public final LoginActivity activity;
    public final String code;

    public LoginCodeTask(LoginActivity activity, String code, int type) {
        this.type = type;
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        String code = this.code;
        LoginActivity loginActivity = this.activity;
        switch (this.type) {
            case 0:
                int flags = LoginActivity.INITIAL_STATE;
                loginActivity.getClass();
                // Every SMS error is shown except the "permission denied" one
                if (!"دسترسی به پیامک رد شد".equals(code)) {
                    Toast.makeText(loginActivity, code, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                int defaultFlags = LoginActivity.INITIAL_STATE;
                loginActivity.getClass();
                // Fills the OTP fields with a received code of 4 to 6 digits
                if (code.length() >= 4 && code.length() <= 6) {
                    String otpCode = loginActivity.getOtpCode();
                    // The fields are rewritten unless the same code is already entered while
                    // isSending is set, so a duplicate delivery does not disturb a verification
                    // already in progress.
                    if (otpCode == null || !otpCode.equals(code) || !loginActivity.isSending) {
                        for (EditText editText : loginActivity.otpEditTexts) {
                            // All boxes are cleared first, so a 4-digit code does not leave stale
                            // digits from an earlier 6-digit one in the last two boxes.
                            editText.setText("");
                        }
                        for (int index = 0; index < code.length(); index++) {
                            // Each character goes into the box with the same index, so the code
                            // always starts at the first box.
                            loginActivity.otpEditTexts[index].setText(String.valueOf(code.charAt(index)));
                        }
                        if (code.length() == 6) {
                            // Only a full 6-digit code schedules the follow-up after 500 ms; 4-
                            // and 5-digit codes just fill the boxes.
                            loginActivity.mainHandler.postDelayed(new LoginShakeRunnable(loginActivity, 0), 500);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
