/*
 * Runs one navigation step out of SplashActivity, picked by the kind set at construction. Every
 * path ends by leaving the splash screen for the main screen, either through navigateToMain() or
 * by starting MainActivity itself.
 */
package app.listeners;

import android.content.Intent;

import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.utils.FcmHelper;

/**
 * Navigation runnable for SplashActivity.
 * Kind 5 opens MainActivity directly; every other kind calls navigateToMain().
 */
public final class SplashNavigationTask implements Runnable {

    public final int kind;
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final SplashActivity a = activity;
        switch (kind) {
            case 0:
                a.navigateToMain();
                break;
            case 1:
                a.navigateToMain();
                break;
            case 2:
                a.navigateToMain();
                break;
            case 3:
                a.navigateToMain();
                break;
            case 4:
                a.navigateToMain();
                break;
            case 5:
                // Kind 5 starts MainActivity and applies FcmHelper.overrideFadeTransition right
                // after startActivity and before finish(). finish() then removes the splash from
                // the back stack, so Back does not return to it.
                a.startActivity(new Intent(a, MainActivity.class));
                FcmHelper.overrideFadeTransition(a);
                a.finish();
                break;
            case 6:
                a.navigateToMain();
                break;
            case 7:
                a.navigateToMain();
                break;
            default:
                a.navigateToMain();
                break;
        }
    }
}
