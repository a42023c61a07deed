package com.shop.pelmetix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.shop.pelmetix.models.InsuranceDraft;

/**
 * Keeps the car insurance wizard's draft across steps and restarts. Every step edits the one
 * InsuranceDraft that getDraft returns and then calls saveDraft, which writes it to preferences as
 * JSON; a new process reads it back on first use.
 */
public final class InsuranceDraftStore {

    /** Volatile so the double-checked read in getInstance sees a fully built store. */
    public static volatile InsuranceDraftStore instance;

    public final SharedPreferences prefs;
    public final Gson gson = new Gson();
    private InsuranceDraft draft;

    private InsuranceDraftStore(Context context) {
        this.prefs = context.getSharedPreferences("pelmetix_insurance_draft", Context.MODE_PRIVATE);
    }

    public static InsuranceDraftStore getInstance(Context context) {
        InsuranceDraftStore local = instance;
        if (local != null) return local;
        synchronized (InsuranceDraftStore.class) {
            if (instance == null) {
                instance = new InsuranceDraftStore(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Never null: with nothing stored, or a stored value that no longer parses, a new draft at
     * step 1 is started.
     */
    public synchronized InsuranceDraft getDraft() {
        if (draft == null) {
            String json = prefs.getString("draft", null);
            if (json != null) {
                try {
                    draft = gson.fromJson(json, InsuranceDraft.class);
                } catch (RuntimeException e) {
                    Log.w("InsuranceDraftStore", "Stored draft unreadable, starting a new one", e);
                }
            }
            if (draft == null) {
                draft = new InsuranceDraft();
            }
        }
        return draft;
    }

    /** Writes the current draft, as the steps have left it. */
    public synchronized void saveDraft() {
        prefs.edit().putString("draft", gson.toJson(getDraft())).apply();
    }

    public void save() { saveDraft(); }

    /** Drops the stored draft; the next getDraft starts a new one at step 1. */
    public synchronized void clearDraft() {
        draft = null;
        prefs.edit().remove("draft").apply();
    }

    /** After a submission the wizard starts over. */
    public void resetDraft() { clearDraft(); }

    /** A new vehicle type voids the choices made for the old one. */
    public void clear() { clearDraft(); }
}
