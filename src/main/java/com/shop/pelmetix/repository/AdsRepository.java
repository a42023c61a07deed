/*
 * Singleton accessor plus helpers that turn ad image URIs into compressed image/jpeg parts and
 * form strings into text/plain bodies for AdCreationTask and AdUpdateTask. It keeps the
 * application context that ImageCompressor needs.
 */
package com.shop.pelmetix.repository;

import I4.E_2;
import I4.O_2;

import a3.a_2;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.shop.pelmetix.utils.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton repository for ads; compresses images into multipart parts
 * for AdCreationTask and AdUpdateTask.
 */
public final class AdsRepository extends BaseRepository {

    public static volatile AdsRepository instance;
    public final Context appContext;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AdsRepository(Context context) {
        super(context, 0);
        // Holding the application context rather than the caller's keeps the long-lived instance
        // from pinning an activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Synchronized, so concurrent first calls share one instance; later calls ignore their context
     * argument.
     */
    public static synchronized AdsRepository getInstance(Context context) {
        if (instance == null) instance = new AdsRepository(context.getApplicationContext());
        return instance;
    }

    // ══════════════════════════════════════════════════════════════════════════
    // IMAGE COMPRESSION HELPERS
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Compress a list of image URIs on the calling thread.
     * URIs that are null or fail compression are skipped.
     */
    public final ArrayList<E_2> compressImages(ArrayList<Uri> sourceUriList) {
        ArrayList<E_2> result = new ArrayList<>();
        if (sourceUriList.isEmpty()) return result;
        for (Uri uri : sourceUriList) {
            if (uri == null) continue;
            E_2 part = null;
            // Each URI is compressed on the calling thread with arguments 1280 and 85, the same
            // values the other repositories here use.
            File compressedFile = ImageCompressor.compressImage(appContext, uri, 1280, 85);
            if (compressedFile != null && compressedFile.exists()) {
                O_2 body = O_2.create(compressedFile, a_2.r("image/jpeg"));
                // Every image uses the form name images[] and the compressed file's own name.
                part = E_2.a("images[]", compressedFile.getName(), body);
            } else {
                Log.w("AdsRepository", "Image compression failed — skipping image");
            }
            if (part != null) result.add(part);
        }
        return result;
    }

    public static O_2 createTextBody(String value) {
        // Shared by both ad tasks; each value is sent as text/plain.
        return O_2.create(value, a_2.r("text/plain"));
    }
}
