package app.listeners;

import android.content.DialogInterface;

import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.activities.StoreActivity;

/**
 * {@link DialogInterface.OnCancelListener} that closes the host activity when the dialog
 * is cancelled.
 * <p>
 * {@code eventType} chooses the behaviour:
 * <pre>
 *     0          → finish the splash screen's whole task
 *     otherwise  → finish the store screen
 * </pre>
 */
public final class ExitOnCancelListener implements DialogInterface.OnCancelListener {

    public final int eventType;
    public final CancellableCallActivity host;

    public ExitOnCancelListener(CancellableCallActivity host, int eventType) {
        this.eventType = eventType;
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // host must be a SplashActivity for eventType 0 and a StoreActivity for any other value,
        // or the cast throws.
        switch (eventType) {
            default:
                int defaultValue = StoreActivity.DEFAULT_VALUE;
                ((StoreActivity) host).finish();
                break;

            case 0:
                int mode = SplashActivity.MODE_DEFAULT;
                ((SplashActivity) host).finishAffinity();
                break;
        }
    }
}
