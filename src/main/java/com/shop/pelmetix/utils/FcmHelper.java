/*
 * Static helpers grouped by concern: activity transition animations, title-casing and device
 * naming, app version lookup, a lazily built shared OkHttp client, a hashed device id, push-token
 * registration, activity logging and national code validation. On logout, onLogout asks
 * deactivateOnServer to post a deactivation through the shared client. That request uses the
 * session's device id, or computeDeviceId when none is stored. onLogout then deletes the FCM
 * token. Logging and push calls are asynchronous and log or swallow their failures rather than
 * throwing.
 */
package com.shop.pelmetix.utils;

import R.TransitionCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import app.api.AdApi2;
import app.api.ApiClient;
import app.res.Anim;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.shop.pelmetix.services.PelmetixFirebaseMessagingService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * FcmHelper — pure utility class for FCM token management and activity logging.
 */
public abstract class FcmHelper {
    private static final String TAG = "FcmHelper";

    private static final String FCM_ENDPOINT =
            "https://store.example/android/new_app/register_fcm_token.php";

    /**
     * Only these six action types are sent for a guest; logEventWithMetadata drops any other type
     * when no user is logged in.
     */
    public static final String[] VIEW_ACTION_TYPES = {
            "product_view",
            "store_view",
            "ad_view",
            "real_estate_view",
            "category_browse",
            "insurance_view"
    };

    // ══════════════════════════════════════════════════════════════════════
    // UI HELPERS (Animation & Formatting)
    // ══════════════════════════════════════════════════════════════════════

    public static void overrideSlideInRight(Activity activity) {
        // From API 34 the transition goes through TransitionCompat. Older releases use
        // Activity.overridePendingTransition with the same enter and exit animations.
        if (Build.VERSION.SDK_INT >= 34) {
            TransitionCompat.overrideOpenTransition(activity, Anim.slide_in_right, Anim.slide_out_left);
        } else {
            activity.overridePendingTransition(Anim.slide_in_right, Anim.slide_out_left);
        }
    }

    public static void overrideSlideInLeft(Activity activity) {
        if (Build.VERSION.SDK_INT >= 34) {
            TransitionCompat.overrideCloseTransition(activity, Anim.slide_in_left, Anim.slide_out_right);
        } else {
            activity.overridePendingTransition(Anim.slide_in_left, Anim.slide_out_right);
        }
    }

    public static void overrideFadeTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= 34) {
            TransitionCompat.overrideOpenTransition(activity, Anim.fade_in, Anim.fade_out);
        } else {
            activity.overridePendingTransition(Anim.fade_in, Anim.fade_out);
        }
    }

    /**
     * Upper-cases the first letter at the start and after each space and leaves every other
     * character as it is, so "iPHONE pro" becomes "IPHONE Pro". Null or empty input is returned
     * unchanged.
     */
    public static String toTitleCase(String text) {
        if (text == null || text.isEmpty()) return text;
        char[] arr = text.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder result = new StringBuilder();
        for (char c : arr) {
            // The flag survives non-letters, so "(abc" becomes "(Abc"; only a plain space, not a
            // tab, sets it again.
            if (capitalizeNext && Character.isLetter(c)) {
                result.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                result.append(c);
            }
            if (c == ' ') capitalizeNext = true;
        }
        return result.toString();
    }

    // ══════════════════════════════════════════════════════════════════════
    // SYSTEM UTILS (Version & OkHttp Client)
    // ══════════════════════════════════════════════════════════════════════

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "1.0.0";
        }
    }

    /**
     * getLongVersionCode is cast to int, keeping its low 32 bits; any failure gives 1.
     */
    public static int getVersionCode(Context context) {
        try {
            return (int) context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 1;
        }
    }

    public static OkHttpClient sClient;

    /**
     * Builds the client once, with a 10 s connect timeout and 15 s read and write timeouts. It is
     * synchronized so that concurrent first callers share one instance.
     */
    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    // ══════════════════════════════════════════════════════════════════════
    // DEVICE IDENTITY
    // ══════════════════════════════════════════════════════════════════════

    public static String computeDeviceId(Context context) {
        // Hashes ANDROID_ID joined with Build.FINGERPRINT using SHA-256, giving 64 lowercase hex
        // characters; the id changes if either part changes.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String raw = androidId + Build.FINGERPRINT;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(raw.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                String s = Integer.toHexString(0xff & b);
                if (s.length() == 1) hex.append('0');
                hex.append(s);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // If SHA-256 is unavailable, the raw concatenation is returned unhashed.
            return raw;
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker. Manufacturer "samsung" with model "SM-G991B" gives "Samsung
        // SM-G991B", while a model that already starts with the maker name is title-cased alone.
        return model.toLowerCase().startsWith(manufacturer.toLowerCase())
                ? toTitleCase(model)
                : toTitleCase(manufacturer) + " " + model;
    }

    // ══════════════════════════════════════════════════════════════════════
    // FCM TOKEN MANAGEMENT
    // ══════════════════════════════════════════════════════════════════════

    public static void registerPushToken(Context context) {
        try {
            // Ensures the notification channel before the token request; push.TokenListener
            // receives the token asynchronously on success.
            PelmetixFirebaseMessagingService.ensureNotificationChannel(context);
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            if (messaging != null) {
                messaging.getToken()
                        .addOnSuccessListener(new push.TokenListener(context));
                return;
            }
            Log.w(TAG, "FirebaseMessaging.getInstance() returned null — push disabled");
        } catch (Exception e) {
            // Reached when Firebase throws, for instance when no default Firebase app is
            // initialized; push stays off instead of crashing the caller.
            android.util.Log.w(TAG,
                    "Firebase not initialized — push notifications disabled. "
                            + "See app/src/main/assets/firebase_setup_instructions.txt", e);
        }
    }

    /**
     * Posts a JSON body with action, device_id and platform to FCM_ENDPOINT, authorised by the
     * given bearer token, and does not wait for the reply.
     */
    public static void deactivateOnServer(Context context, String authToken) {
        try {
            SessionManager session = SessionManager.getInstance(context);
            String deviceId = session.getDeviceId();
            // Falls back to the computed hash when the session has no stored device id, so the
            // request still names this device.
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = computeDeviceId(context);
            }

            JsonObject body = new JsonObject();
            body.addProperty("action", "deactivate");
            body.addProperty("device_id", deviceId);
            body.addProperty("platform", "android");

            Request request = new Request.Builder()
                    .url(FCM_ENDPOINT)
                    .addHeader("Authorization", "Bearer ".concat(authToken))
                    .addHeader("Accept", "application/json")
                    .post(RequestBody.create(
                            okhttp3.MediaType.parse("application/json; charset=utf-8"),
                            body.toString()))
                    .build();

            getClient().newCall(request).enqueue(new app.callbacks.ApiCallback(26));

        } catch (Throwable t) {
            android.util.Log.w(TAG, "deactivateOnServer error (best-effort): " + t.getMessage());
        }
    }

    // ══════════════════════════════════════════════════════════════════════
    // ACTIVITY LOGGING
    // ══════════════════════════════════════════════════════════════════════

    public static void logEvent(Context context, String actionType, String entityType, int entityId) {
        // The int entityId is boxed, so entity_id is always included on this path.
        logEventWithMetadata(context, actionType, entityType, entityId, null);
    }

    public static void logEventWithMetadata(Context context, String actionType, String entityType,
                                            Integer entityId, HashMap<String, Object> metadata) {
        // Nothing is sent without a context or with an empty action type.
        if (context == null || actionType.isEmpty()) return;

        SessionManager session = SessionManager.getInstance(context);
        boolean isLoggedIn = session.isLoggedIn();

        // Guests may only log view actions
        if (!isLoggedIn) {
            // For guests, the action type must exactly match one of VIEW_ACTION_TYPES:
            // "product_view" passes, while any unlisted type is dropped.
            boolean isViewAction = false;
            for (String type : VIEW_ACTION_TYPES) {
                if (type.equals(actionType)) {
                    isViewAction = true;
                    break;
                }
            }
            if (!isViewAction) return;
        }

        try {
            AdApi2 api = ApiClient.getApiService();

            // Only non-null fields are added, and metadata only when it has at least one entry.
            HashMap<String, Object> body = new HashMap<>();
            body.put("action_type", actionType);
            if (entityType != null) body.put("entity_type", entityType);
            if (entityId != null) body.put("entity_id", entityId);
            if (metadata != null && !metadata.isEmpty()) body.put("metadata", metadata);

            String deviceId = session.getDeviceId();
            // Unlike deactivateOnServer, no device id is computed here; it is omitted when the
            // session has none.
            if (deviceId != null && !deviceId.isEmpty()) body.put("device_id", deviceId);

            api.logActivity(body).enqueue(new app.callbacks.LogCallback(25));

        } catch (Exception e) {
            // best-effort: failures are ignored
            e.getMessage();
        }
    }

    /**
     * With a stored auth token, first asks the server to deactivate this device, then deletes the
     * FCM token. Any Throwable is logged and never rethrown.
     */
    public static void onLogout(Context context) {
        try {
            final Context ctx;
            if (context != null) ctx = context.getApplicationContext();
            else return;
            if (ctx == null) return;

            SessionManager session = SessionManager.getInstance(ctx);
            String authToken = session.getAuthToken();

            if (authToken != null && !authToken.isEmpty()) {
                deactivateOnServer(ctx, authToken);
            }

            // Token deletion runs even when no auth token was stored, and its completion result is
            // not used.
            FirebaseMessaging.getInstance().deleteToken()
                    .addOnCompleteListener(task -> {
                        // nothing to do once deletion completes
                    });
        } catch (Throwable t) {
            android.util.Log.w(TAG, "onLogout error (best-effort): " + t.getMessage());
        }
    }

    // ── FIELD VALIDATION: National Code ──────────────────────────────────
    public static app.validation.ValidationResult validateNationalCode(String nationalCode) {
        // Empty input gets its own message. A string that is not ten digits, a string of one
        // repeated digit and a wrong check digit all share a second message.
        if (nationalCode == null || nationalCode.trim().isEmpty()) {
            return app.validation.ValidationResult.error("کد ملی را وارد کنید");
        }
        String persianDigits = FormatUtils.normalizeDigits(nationalCode.trim());
        // Java's \d matches only ASCII 0-9 here. After FormatUtils.normalizeDigits the string must
        // therefore be exactly ten such digits, which the arithmetic below relies on.
        if (!persianDigits.matches("\\d{10}")) {
            return app.validation.ValidationResult.error("کد ملی اشتباه است");
        }
        // Repeated digits must be rejected explicitly because they pass the checksum. For
        // "1111111111" the weighted sum is 54, the remainder is 10 and the check digit is 11 - 10
        // = 1, which matches the last digit.
        boolean allSame = true;
        char firstChar = persianDigits.charAt(0);
        for (int i = 1; i < persianDigits.length(); i++) {
            if (persianDigits.charAt(i) != firstChar) { allSame = false; break; }
        }
        if (allSame) return app.validation.ValidationResult.error("کد ملی اشتباه است");

        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (persianDigits.charAt(i) - '0') * (10 - i);
        }
        int remainder = sum % 11;
        int checkDigit;
        // The first nine digits are weighted 10 down to 2. A remainder of 0 or 1 is the check
        // digit itself; otherwise the check digit is 11 minus the remainder. A sum of 101 leaves
        // 2, so the tenth digit must be 9.
        if (remainder < 2) {
            checkDigit = remainder;
        } else {
            checkDigit = 11 - remainder;
        }
        int lastDigit = persianDigits.charAt(9) - '0';
        return (checkDigit == lastDigit)
                ? app.validation.ValidationResult.success()
                : app.validation.ValidationResult.error("کد ملی اشتباه است");
    }
}
