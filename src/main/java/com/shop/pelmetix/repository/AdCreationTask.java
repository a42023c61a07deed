/*
 * Runnable that posts a new ad. run compresses the stored image URIs through the repository, wraps
 * each form value with AdsRepository.createTextBody under its field key, and hands the primary
 * ApiService's postAd call plus the callback to repository.enqueueCall. The constructor captures
 * every input in final fields, so one task submits one fixed ad. Compression happens on whichever
 * thread runs the task, before anything is enqueued.
 */
package com.shop.pelmetix.repository;

import I4.E_2;
import I4.O_2;

import android.net.Uri;

import app.api.ApiService;
import app.listeners.PostAdCallbacks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Compresses the ad's images and submits a new ad.
 */
public final class AdCreationTask implements Runnable {

    public final AdsRepository     repository;
    public final ArrayList<Uri>    images;
    public final int categoryId;
    public final String title;
    public final String description;
    public final long   price;
    public final boolean  negotiable;
    public final String city;
    public final String locationText;
    public final Integer  neighborhoodId;
    public final Double   latitude;
    public final Double   longitude;
    public final PostAdCallbacks                   callback;

    public AdCreationTask(AdsRepository repository,
                   ArrayList<Uri> images,
                   int categoryId, String title, String description,
                   long price, boolean negotiable,
                   String city, String locationText, Integer neighborhoodId,
                   Double latitude, Double longitude,
                   PostAdCallbacks callback) {
        this.repository     = repository;
        this.images         = images;
        this.categoryId     = categoryId;
        this.title          = title;
        this.description    = description;
        this.price          = price;
        this.negotiable     = negotiable;
        this.city           = city;
        this.locationText   = locationText;
        this.neighborhoodId = neighborhoodId;
        this.latitude       = latitude;
        this.longitude      = longitude;
        this.callback       = callback;
    }

    @Override
    public final void run() {
        // Null URIs and failed compressions are dropped, so imageParts can be shorter than images
        // or empty.
        ArrayList<E_2> imageParts = repository.compressImages(images);

        HashMap<String, O_2> params = new HashMap<>();
        // Numbers go out as decimal text, so categoryId 7 becomes "7" and price 250000 becomes
        // "250000".
        params.put("category_id", AdsRepository.createTextBody(String.valueOf(categoryId)));
        params.put("title",       AdsRepository.createTextBody(title));
        params.put("description", AdsRepository.createTextBody(description));
        params.put("price",       AdsRepository.createTextBody(String.valueOf(price)));
        // The boolean is sent as "1" or "0".
        params.put("is_negotiable", AdsRepository.createTextBody(negotiable ? "1" : "0"));
        params.put("city",        AdsRepository.createTextBody(city));
        params.put("location_text", AdsRepository.createTextBody(locationText));

        // A null, zero or negative neighborhood id leaves the key out entirely.
        if (neighborhoodId != null && neighborhoodId > 0)
            params.put("neighborhood_id", AdsRepository.createTextBody(String.valueOf(neighborhoodId)));
        // Coordinates go as a pair or not at all: latitude 35.7 with a null or NaN longitude sends
        // neither key.
        if (  latitude  != null && longitude != null
                && Double.isFinite(latitude) && Double.isFinite(longitude)) {
            params.put("latitude",  AdsRepository.createTextBody(String.valueOf(latitude)));
            params.put("longitude", AdsRepository.createTextBody(String.valueOf(longitude)));
        }

        repository.enqueueCall(
                ((ApiService) repository.primary).postAd((java.util.Map) params, E_2.real(imageParts)), callback);
    }
}
