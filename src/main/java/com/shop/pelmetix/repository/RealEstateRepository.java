/*
 * Singleton for real-estate listings. It sends listing-id requests through the primary ApiService,
 * turns URIs into compressed image/jpeg parts under a 15-image cap, and builds text bodies and
 * paging query maps for callers. The instance keeps the application context for ImageCompressor,
 * and getInstance is synchronized so concurrent first calls share one instance.
 */
package com.shop.pelmetix.repository;

import I4.E_2;
import I4.O_2;

import a3.a_2;

import app.api.ApiService;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.shop.pelmetix.utils.ImageCompressor;
import com.shop.pelmetix.utils.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton repository for real-estate listings.
 * Images are compressed before they are uploaded.
 */
public final class RealEstateRepository extends BaseRepository {

    private static final String TAG = "RealEstateRepository";

    // Max images per listing
    private static final int MAX_IMAGES  = 15;

    public static volatile RealEstateRepository instance;
    public final Context appContext;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public RealEstateRepository(Context context) {
        super(context, 0);
        this.appContext = context.getApplicationContext();
    }

    public static synchronized RealEstateRepository getInstance(Context context) {
        if (instance == null) instance = new RealEstateRepository(context.getApplicationContext());
        return instance;
    }

    // ══════════════════════════════════════════════════════════════════════════
    // FETCH SINGLE LISTING
    // ══════════════════════════════════════════════════════════════════════════

    public final void fetchListing(int listingId, ResultCallback cb) {
        // Both fetch methods send a one-entry body {listing_id: id} and pass cb to enqueueCall;
        // this one goes through ApiService.saveListing.
        HashMap<String, Object> body = new HashMap<>();
        body.put("listing_id", listingId);
        enqueueCall(((ApiService)primary).saveListing(body), cb);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // FETCH LISTING DETAILS
    // ══════════════════════════════════════════════════════════════════════════

    public final void fetchListingDetails(int listingId, ResultCallback cb) {
        // Same body shape as fetchListing, but enqueued through ApiService.unsaveListing.
        HashMap<String, Object> body = new HashMap<>();
        body.put("listing_id", listingId);
        enqueueCall(((ApiService)primary).unsaveListing(body), cb);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // IMAGE COMPRESSION
    // Uses the ImageCompressor utility — same tool used by AdsRepository.
    // ══════════════════════════════════════════════════════════════════════════

    public final ArrayList<E_2> compressImages(ArrayList<Uri> uris) {
        ArrayList<E_2> parts = new ArrayList<>();
        if (uris.isEmpty()) return parts;

        // count tracks successful parts only, so nulls and failures use no MAX_IMAGES slot: with
        // 20 URIs where the 3rd fails, the 16th URI yields the 15th part and the loop breaks
        // before the 17th.
        int count = 0;
        for (Uri uri : uris) {
            if (count >= MAX_IMAGES) break;
            E_2 part = null;
            if (uri != null) {
                File compressed = ImageCompressor.compressImage(appContext, uri, 1280, 85);
                if (compressed != null && compressed.exists()) {
                    O_2 body = O_2.create(compressed, a_2.r("image/jpeg"));
                    part = E_2.a("images[]", compressed.getName(), body);
                } else {
                    // A failure logs the URI and moves on, so the rest of the list is still tried.
                    Log.w(TAG, "Image compression failed for uri=" + uri);
                }
            }
            if (part != null) {
                parts.add(part);
                count++;
            }
        }
        return parts;
    }

    /**
     * Single-image form used for named fields. It returns null, without logging, for a null URI or
     * a failed compression; otherwise it returns a part named partName with the compressed file's
     * name and type image/jpeg.
     */
    public final E_2 createImagePart(Uri uri, String partName) {
        if (uri == null) return null;
        File compressed = ImageCompressor.compressImage(appContext, uri, 1280, 85);
        if (compressed == null || !compressed.exists()) return null;
        O_2 body = O_2.create(compressed, a_2.r("image/jpeg"));
        return E_2.a(partName, compressed.getName(), body);
    }

    public static O_2 createTextBody(String value) {
        return O_2.create(value, a_2.r("text/plain"));
    }

    public static HashMap<String, String> buildPageParams(int page, String transactionType) {
        HashMap<String, String> m = new HashMap<>();
        // transaction_type is left out when null or empty, so buildPageParams(2, "") gives
        // {sort=newest, page=2, per_page=20}.
        if (transactionType != null && !transactionType.isEmpty())
            m.put("transaction_type", transactionType);
        // Sort and page size are fixed here; only the page and the transaction type vary per call.
        m.put("sort",     "newest");
        m.put("page",     String.valueOf(page));
        m.put("per_page", String.valueOf(20));
        return m;
    }
}
