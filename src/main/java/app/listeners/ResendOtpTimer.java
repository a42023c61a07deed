/*
 * Login-screen countdown that ticks once per second and writes the remaining whole seconds into
 * timerText. When it finishes, it hides the timer and re-enables resendButton with its resend
 * label. The two modes differ only in onFinish, where any nonzero mode also resets
 * activity.countdownEndMs to 0.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.shop.pelmetix.activities.LoginActivity;

import app.res.StringResources;

public final class ResendOtpTimer extends CountDownTimer {

    public final int mode;
    public final LoginActivity activity;

    public ResendOtpTimer(LoginActivity activity, long millisInFuture, int mode) {
        // The tick interval is fixed at 1000 ms; only the total duration comes from the caller.
        super(millisInFuture, 1000);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
            {
                // Integer division truncates; for example, 59500 ms remaining shows 59.
                int seconds = (int) (millisUntilFinished / 1000);
                activity.timerText.setText(activity.getString(StringResources.resend_timer, seconds));
                break;
            }
            default:
            {
                int seconds = (int) (millisUntilFinished / 1000);
                activity.timerText.setText(activity.getString(StringResources.resend_timer, seconds));
                break;
            }
        }
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
            {
                activity.timerText.setVisibility(View.GONE);
                activity.resendButton.setEnabled(true);
                activity.resendButton.setText(StringResources.resend_otp);
                break;
            }
            default:
            {
                activity.timerText.setVisibility(View.GONE);
                activity.resendButton.setEnabled(true);
                activity.resendButton.setText(StringResources.resend_otp);
                // Resetting the stored end time to 0 is the only extra step this mode takes over
                // mode 0.
                activity.countdownEndMs = 0;
                break;
            }
        }
    }
}
