package app.callbacks;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callbacks of requests sent only for the server's records; nothing waits for the answer and a
 * failure is only logged:
 * <ul>
 *   <li>12 — BaseScreen's shared retry policy</li>
 *   <li>24 — counting a view of an ad the user does not own</li>
 *   <li>25 — logging a user action (FcmHelper)</li>
 * </ul>
 */
public final class LogCallback implements Callback {

    public final int kind;

    public LogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            Log.w("LogCallback", "request failed (kind " + kind + "): HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.w("LogCallback", "request failed (kind " + kind + ")", t);
    }
}
