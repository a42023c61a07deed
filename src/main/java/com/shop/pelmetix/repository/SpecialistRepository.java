/*
 * Specialist repository that builds upload parts. createImagePart compresses one URI into a named
 * image/jpeg part and createTextBody wraps strings as text/plain; SpecialistRegistrationTask uses
 * both.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Repository for specialist API calls; builds multipart image parts for uploads.
 */
public final class SpecialistRepository extends BaseRepository {

    public static volatile SpecialistRepository instance;
    public final Context appContext;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public SpecialistRepository(Context context) {
        super(context, 0);
        // Keeps the application context for ImageCompressor instead of the caller's context.
        this.appContext = context.getApplicationContext();
    }

    // ══════════════════════════════════════════════════════════════════
    // IMAGE PART HELPER
    // Compresses the image and wraps it as an image/jpeg multipart part.
    // ══════════════════════════════════════════════════════════════════

    public final E_2 createImagePart(Uri sourceUri, String partName) {
        // A null URI returns null without a log entry; a failed compression logs the URI and also
        // returns null.
        if (sourceUri == null) return null;

        File compressedFile = ImageCompressor.compressImage(appContext, sourceUri, 1280, 85);

        if (compressedFile == null || !compressedFile.exists()) {
            Log.w("SpecialistRepository", "Image compression failed for uri=" + sourceUri);
            return null;
        }

        O_2 body = O_2.create(
                compressedFile,
                a_2.r("image/jpeg")
        );

        // The form name comes from partName, the filename from the compressed file, and the type
        // is image/jpeg.
        return E_2.a(partName, compressedFile.getName(), body);
    }

    public static O_2 createTextBody(String value) {
        // Static, so the task calls it without the instance; each value goes out as text/plain.
        return O_2.create(value, a_2.r("text/plain"));
    }
}
