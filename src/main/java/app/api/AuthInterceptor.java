package app.api;

import I4.B_2;
import I4.K_2;
import I4.Q_2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.shop.pelmetix.utils.SessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Detects {@code 401 Unauthorized} responses for authenticated requests,
 * clears the local session and the HTTP cache, and hands the login redirect
 * to {@link #redirectHandler} on the main thread.
 */
public final class AuthInterceptor implements B_2 {

    public final Context context;
    /**
     * Bound to the main looper, so the redirect and the guard reset run on the UI thread whatever
     * thread the call runs on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Handler that performs the navigation after a force-logout; may be null. */
    public static volatile app.network.ResponseHandler redirectHandler = null;

    /**
     * Guard against duplicate logout cascades when several in-flight calls
     * return 401 at the same moment: only the first one performs the redirect.
     * Every caller still gets its 401 response.
     */
    public static final AtomicBoolean redirectPending = new AtomicBoolean(false);

    /** Endpoints where 401 is expected (unauthenticated endpoints). */
    public static final String[] UNAUTH_ENDPOINTS = {
            "send_otp", "verify_otp", "check_user"
    };

    /**
     * Keeps only the application context, so an interceptor that lives as long as the client holds
     * no Activity.
     */
    public AuthInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final Q_2 a(N4.g_2 chain) throws IOException {
        K_2 original = chain.e;
        Q_2 response = chain.b(original);

        // Any status other than 401 returns at once, before the URL is looked at.
        if (response.s != 401) return response;

        // Guard: only suppress for known unauthenticated OTP endpoints (with or without .php suffix)
        String urlString = original.a.toString();
        // Only the last path segment is compared, and it must match exactly. "send_otp" and
        // "send_otp.php" match, but "send_otp_v2.php" does not.
        ArrayList<String> encodedSegments = new ArrayList<>(original.a.encodedPathSegments());
        if (!encodedSegments.isEmpty()) {
            String lastSegment = encodedSegments.get(encodedSegments.size() - 1);
            if (lastSegment != null && !lastSegment.isEmpty()) {
                for (String ep : UNAUTH_ENDPOINTS) {
                    if (lastSegment.equals(ep) || lastSegment.equals(ep + ".php")) {
                        return response; // known unauthenticated endpoint — suppress
                    }
                }
            }
        }
        // If there was no Authorization header on the request and the user is not
        // authenticated, treat the 401 as a normal unauthenticated response.
        if (original.c.get("Authorization") == null) {
            // A 401 without a token forces logout only while the session still reports logged in.
            // If that check throws, the 401 is returned with no logout.
            boolean loggedIn;
            try {
                loggedIn = SessionManager.getInstance(context).isLoggedIn();
            } catch (Exception e) {
                Log.w("AuthInterceptor", "Failed to check isLoggedIn() in 401 anonymous path", e);
                return response;
            }
            if (!loggedIn) return response;
        }

        // Force-logout on 401; each cleanup step is best-effort.
        Log.w("AuthInterceptor",
                "401 Unauthorized from " + urlString + " — clearing session and redirecting to LoginActivity.");
        try {
            // Runs before the session is cleared. Because it catches Throwable, even an Error here
            // does not stop the later steps.
            com.shop.pelmetix.utils.FcmHelper.onLogout(context);
        } catch (Throwable t) {
            Log.w("AuthInterceptor", "FcmHelper.onLogout after 401 failed (best-effort)", t);
        }
        try {
            com.shop.pelmetix.utils.SessionManager.getInstance(context).logout();
        } catch (Exception e) {
            Log.e("AuthInterceptor", "Failed to clear session after 401", e);
        }
        // Evict the OkHttp disk cache so the next session doesn't replay
        // responses captured before the forced logout.
        try {
            // Besides clearing the disk cache, this also cancels the other in-flight calls on the
            // shared client.
            ApiClient.evictCache();
        } catch (Exception e) {
            Log.w("AuthInterceptor", "Failed to evict OkHttp cache after 401", e);
        }

        // Single-shot: only the first 401 posts the redirect.
        if (redirectPending.compareAndSet(false, true)) {
            // Read once into a local, so a concurrent write to the volatile field cannot change it
            // between the null check and its use.
            app.network.ResponseHandler h = redirectHandler;
            if (h == null) {
                // No redirect handler registered. Still reset the guard after 1 s
                // so the next genuine 401 can fire.
                Log.w("AuthInterceptor", "No AuthRedirectHandler registered — session cleared but no UI redirect performed.");
                // For 1000 ms the guard stays set. Further 401s in that window still clear the
                // session but post no redirect.
                mainHandler.postDelayed(() -> redirectPending.set(false), 1_000L);
            } else {
                // Redirect on the main thread.
                mainHandler.post(new app.tasks.DispatchRunnable(12, this, h));
            }
        }

        // The caller always receives the 401 itself. This interceptor never retries the request.
        return response;
    }
}
