/*
 * Reads and clears recently viewed real estate listings, stored as one JSON string in
 * SharedPreferences. getInstance keeps one shared instance. The constructor opens an encrypted
 * preference file and, if that fails, falls back to a plain private file under the same name. Gson
 * turns the stored JSON back into listings, using RealEstateListingListToken to keep the generic
 * list type.
 */
package com.shop.pelmetix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.shop.pelmetix.models.RealEstateListing;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages recently viewed items using EncryptedSharedPreferences.
 */
public final class RecentViewsManager {

    private static final String PREFS_NAME = "pelmetix_recent_views";
    private static final String KEY_RECENT_ITEMS = "recent_real_estate";

    public static volatile RecentViewsManager instance;

    /**
     * Synchronized, so concurrent first calls build only one instance; only the first Context
     * given is used.
     */
    public static synchronized RecentViewsManager getInstance(Context context) {
        if (instance == null) {
            instance = new RecentViewsManager(context);
        }
        return instance;
    }

    public final SharedPreferences prefs;
    public final Gson gson;

    public RecentViewsManager(Context context) {
        SharedPreferences encPrefs = null;
        try {
            MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            encPrefs = EncryptedSharedPreferences.create(
                    context,
                    PREFS_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {
            // Any exception here leads to the plain file, so recent views are then stored
            // unencrypted.
            Log.w("RecentViewsManager", "Failed to create EncryptedSharedPreferences, falling back to plain prefs", e);
        }

        prefs = encPrefs != null ? encPrefs :
                context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public synchronized void clearRecentViews() {
        prefs.edit().remove(KEY_RECENT_ITEMS).apply();
    }

    /**
     * Parses the whole stored list on every call just to count it.
     */
    public synchronized int getRecentViewCount() {
        return getRecentViews().size();
    }

    public List<RealEstateListing> getRecentViews() {
        String json = prefs.getString(KEY_RECENT_ITEMS, null);
        // Missing, empty, malformed or JSON-null data all yield a new empty list, never null.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            Type type = new RealEstateListingListToken().getType();
            List<RealEstateListing> list = gson.fromJson(json, type);
            return list != null ? list : new ArrayList<>();
        } catch (JsonSyntaxException e) {
            return new ArrayList<>();
        }
    }
}
