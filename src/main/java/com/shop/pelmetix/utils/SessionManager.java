/*
 * Keeps the login flag, auth token, user profile, cached update notices, device id and selected
 * city in one encrypted SharedPreferences file. The token, user and login flag are also cached in
 * memory. getInstance builds a single instance on the application context. The constructor opens
 * the encrypted store, wiping it and retrying once if opening fails. Readers fill their cache
 * fields lazily from prefs, isLoggedIn also enforces a stored expiry time, and logout clears
 * everything except the cached mandatory update.
 */
package com.shop.pelmetix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.gson.Gson;
import com.shop.pelmetix.models.UpdateInfo;
import com.shop.pelmetix.models.User;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

public final class SessionManager {
    private static final String TAG = "SessionManager";
    private static final String PREF_NAME = "PelmetixSession";

    // Keys
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_IS_LOGGED_IN = "is_logged_in";
    private static final String KEY_TOKEN_EXPIRY = "token_expiry";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_CACHED_UPDATE = "cached_update";
    private static final String KEY_CACHED_MANDATORY_UPDATE = "cached_mandatory_update";
    private static final String KEY_SELECTED_CITY_ID = "selected_city_id";
    private static final String KEY_SELECTED_CITY_NAME = "selected_city_name";
    /**
     * Double-checked in getInstance; volatile makes a fully built instance visible to other
     * threads.
     */
    public static volatile SessionManager instance;
    
    public final SharedPreferences prefs;
    public final Gson gson = new Gson();

    // In-memory cache
    public String authToken;
    /**
     * Filled lazily by getUser; null means not yet loaded or nothing stored.
     */
    public User currentUser;
    /**
     * Boxed so null can mean unknown, in which case isLoggedIn re-reads it from prefs.
     */
    public Boolean loggedIn;

    /**
     * Only the first call creates the instance; Context arguments to later calls are ignored.
     */
    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public SessionManager(Context context) {
        context = context.getApplicationContext();
        SharedPreferences p;
        try {
            MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            p = EncryptedSharedPreferences.create(
                    context,
                    PREF_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e) {
            // Recovery deletes every stored session value, so the user ends up logged out with no
            // token.
            Log.w(TAG, "Encrypted prefs init failed, attempting recovery: " + e.getMessage());
            // Delete the preference file, then recreate it from scratch.
            try {
                // The XML file under shared_prefs in the app data directory is then removed by
                // path in case it still exists.
                context.deleteSharedPreferences(PREF_NAME);
                // Also delete the XML file directly if it is still present.
                File prefsFile = new File(
                        context.getFilesDir().getParent(), "shared_prefs/" + PREF_NAME + ".xml");
                if (prefsFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    prefsFile.delete();
                }
                // A fresh key and file are tried once; a second failure is fatal and surfaces as a
                // RuntimeException from getInstance.
                MasterKey retryKey = new MasterKey.Builder(context)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build();
                p = EncryptedSharedPreferences.create(
                        context,
                        PREF_NAME,
                        retryKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            } catch (GeneralSecurityException | IOException retryErr) {
                Log.e(TAG, "Encrypted prefs init failed irrecoverably: " + retryErr.getMessage(), retryErr);
                throw new RuntimeException("Failed to initialize secure storage", retryErr);
            }
        }
        this.prefs = p;

        // Initialize cache
        loggedIn = prefs.getBoolean(KEY_IS_LOGGED_IN, false);
        // The user object is not read here; getUser parses it on first use.
        authToken = prefs.getString(KEY_AUTH_TOKEN, null);
    }

    // ================================
    // CACHED MANDATORY UPDATE
    // ================================

    public void clearCachedMandatoryUpdate() {
        // apply writes to disk asynchronously, while the in-memory preferences change at once.
        prefs.edit()
                .remove(KEY_CACHED_MANDATORY_UPDATE)
                .apply();
    }

    public UpdateInfo getCachedMandatoryUpdate() {
        String json = prefs.getString(KEY_CACHED_MANDATORY_UPDATE, null);
        // Missing and unparsable JSON both return null, so callers cannot tell them apart.
        if (json == null) return null;
        try {
            return gson.fromJson(json, UpdateInfo.class);
        } catch (Exception e) {
            Log.e(TAG, "Error parsing cached mandatory update", e);
            return null;
        }
    }

    // ================================
    // CACHED UPDATE
    // ================================

    public UpdateInfo getCachedUpdate() {
        String json = prefs.getString(KEY_CACHED_UPDATE, null);
        if (json == null) return null;
        try {
            return gson.fromJson(json, UpdateInfo.class);
        } catch (Exception e) {
            Log.e(TAG, "Error parsing cached update", e);
            return null;
        }
    }

    // ================================
    // DEVICE, TOKEN AND USER
    // ================================

    public String getDeviceId() {
        // Null until a device id has been stored; logout clears it with everything else.
        return prefs.getString(KEY_DEVICE_ID, null);
    }

    public String getAuthToken() {
        // While the cache is null the token is re-read from prefs, so a value written there later
        // is picked up.
        if (authToken == null) {
            authToken = prefs.getString(KEY_AUTH_TOKEN, null);
        }
        return authToken;
    }

    public User getUser() {
        // Once parsed, the cached user is returned even if prefs change; logout resets it.
        if (currentUser != null) {
            return currentUser;
        }

        String json = prefs.getString(KEY_USER_DATA, null);
        if (json == null) return null;

        try {
            // A parse failure leaves currentUser null, so the next call tries again.
            currentUser = gson.fromJson(json, User.class);
        } catch (Exception e) {
            Log.e(TAG, "Error parsing user data", e);
            currentUser = null;
        }
        return currentUser;
    }

    // ================================
    // SESSION STATE
    // ================================

    public boolean isLoggedIn() {
        if (loggedIn == null) {
            loggedIn = prefs.getBoolean(KEY_IS_LOGGED_IN, false);
        }
        if (loggedIn) {
            // An expiry of 0, the default when none is stored, means no expiry; otherwise it is
            // compared as epoch milliseconds.
            long expiry = prefs.getLong(KEY_TOKEN_EXPIRY, 0);
                if (expiry > 0 && System.currentTimeMillis() > expiry) {
                Log.w(TAG, "Token expired locally — session will be cleared on next explicit check");
                // Only the logged-in flag is reset, and it is written with a blocking commit; the
                // token, user data and expiry stay stored until logout.
                loggedIn = false;
                // Persist the logout synchronously
                prefs.edit().putBoolean(KEY_IS_LOGGED_IN, false).commit();
                return false;
            }
        }
        return loggedIn;
    }

    public void logout() {
        loggedIn = false;
        authToken = null;
        currentUser = null;
        
        // Preserve the cached mandatory update across logout
        UpdateInfo preservedMandatoryUpdate = getCachedMandatoryUpdate();

        // commit runs synchronously, so the clear is done before the preserved update is written
        // back; a mandatory update that fails to parse is lost here.
        prefs.edit().clear().commit();

        if (preservedMandatoryUpdate != null) {
            setCachedMandatoryUpdate(preservedMandatoryUpdate);
        }
    }

    public void setCachedMandatoryUpdate(UpdateInfo update) {
        // Null removes the stored value instead of storing JSON null.
        if (update == null) {
            clearCachedMandatoryUpdate();
            return;
        }
        prefs.edit()
                .putString(KEY_CACHED_MANDATORY_UPDATE, gson.toJson(update))
                .apply();
    }

    public void saveSelectedCity(int cityId, String cityName) {
        // Both values go into one edit, so they are applied together.
        prefs.edit()
                .putInt(KEY_SELECTED_CITY_ID, cityId)
                .putString(KEY_SELECTED_CITY_NAME, cityName)
                .apply();
    }
}
