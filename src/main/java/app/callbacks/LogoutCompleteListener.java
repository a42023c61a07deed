package app.callbacks;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import app.cart2.OrdersFragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callbacks that need nothing but their kind:
 * <ul>
 *   <li>11 — the answer to the notification permission request</li>
 *   <li>12, 14, 15 — marking notifications read; the screens have already marked them locally,
 *   so the outcome is only logged</li>
 *   <li>13 — the titles of the order list tabs</li>
 *   <li>26 — an SMS listener of Play services has started</li>
 *   <li>27, 28 — the SMS retriever or the SMS user consent could not start; the code is then
 *   typed by hand</li>
 * </ul>
 */
public final class LogoutCompleteListener implements ActivityResultCallback, Callback,
        TabLayoutMediator.TabConfigurationStrategy, OnSuccessListener<Object>, OnFailureListener {

    public final int kind;

    public LogoutCompleteListener(int kind) {
        this.kind = kind;
    }

    /** Kind 11. Notifications stay off when refused; the app works on without them. */
    @Override
    public void onActivityResult(Object granted) {
        if (!Boolean.TRUE.equals(granted)) {
            Log.i("MainActivity", "Notification permission not granted");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            Log.w("Notifications", "mark read failed (kind " + kind + "): HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.w("Notifications", "mark read failed (kind " + kind + ")", t);
    }

    /** Kind 13: tab position i shows OrdersFragment.TAB_TITLES[i]. */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(OrdersFragment.TAB_TITLES[position]);
    }

    /** Kind 26. */
    @Override
    public void onSuccess(Object result) {
        Log.d("SmsConsentHelper", "SMS listener started");
    }

    /** Kinds 27 and 28. */
    @Override
    public void onFailure(Exception e) {
        Log.w("SmsConsentHelper", (kind == 28 ? "SMS user consent" : "SMS retriever") + " failed to start", e);
    }
}
