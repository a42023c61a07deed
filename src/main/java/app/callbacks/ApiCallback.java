package app.callbacks;

import android.util.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callbacks of best-effort requests whose answer nothing waits for; the outcome is only logged:
 * <ul>
 *   <li>11 — registering the FCM token with the server</li>
 *   <li>25 — recording that a listing's phone number was used</li>
 *   <li>26 — deactivating the device's FCM token on logout (a plain OkHttp call)</li>
 * </ul>
 */
public final class ApiCallback implements Callback, okhttp3.Callback {

    public final int kind;

    public ApiCallback(int kind) {
        this.kind = kind;
    }

    private String tag() {
        return kind == 11 ? "ShopFCM" : kind == 25 ? "RealEstateDetail" : "FcmHelper";
    }

    /** Kinds 11 and 25. */
    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            Log.w(tag(), "request failed (kind " + kind + "): HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.w(tag(), "request failed (kind " + kind + ")", t);
    }

    /** Kind 26. The body is closed, since nothing reads it. */
    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        if (!response.isSuccessful()) {
            Log.w(tag(), "deactivateOnServer failed: HTTP " + response.code());
        }
        response.close();
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        Log.w(tag(), "deactivateOnServer failed (best-effort): " + e.getMessage());
    }
}
