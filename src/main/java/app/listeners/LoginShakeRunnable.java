package app.listeners;

import com.shop.pelmetix.activities.LoginActivity;

/**
 * Deferred login steps: OTP verification, the steps of the shake
 * animation of the OTP boxes, and focusing the first OTP box.
 */
public final class LoginShakeRunnable implements Runnable {

    private final int mode;
    private final LoginActivity activity;
    public LoginShakeRunnable(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity a = activity;
        // Modes 1, 3, 4 and default form one chain, where each animation's end action starts the
        // next stage. The net shift is -40 + 40 - 20 = -20 px, and the last stage returns it to 0.
        // Mode 2 is not part of the chain.
        switch (mode) {
            case 0:
                // Verify the entered code
                a.verifyOtp();
                break;
            case 1:
                // Stage 1 → shift left
                a.otpContainer.animate().translationXBy(-40f)
                    .setDuration(50)
                    .withEndAction(new LoginShakeRunnable(a, 3));
                break;
            case 2:
                // Focus the first OTP box and show the soft keyboard.
                if (!a.isFinishing() && !a.isDestroyed() && a.otpEditTexts[0] != null) {
                    a.otpEditTexts[0].requestFocus();
                    android.view.inputmethod.InputMethodManager imm =
                            (android.view.inputmethod.InputMethodManager)
                                    a.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(a.otpEditTexts[0],
                            android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case 3:
                // Stage 2 → shift right
                a.otpContainer.animate().translationXBy(40f)
                    .setDuration(50)
                    .withEndAction(new LoginShakeRunnable(a, 4));
                break;
            case 4:
                // Stage 3 → shift left partially
                a.otpContainer.animate().translationXBy(-20f)
                    .setDuration(50)
                    .withEndAction(new LoginShakeRunnable(a, 5));
                break;
            // Reached as mode 5 from stage 3. Setting 0 absolutely, not by offset, removes any
            // leftover shift.
            default:
                // Stage 4 → reset to neutral
                a.otpContainer.setTranslationX(0f);
                break;
        }
    }
}
