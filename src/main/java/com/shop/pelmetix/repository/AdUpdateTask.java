/*
 * Runnable that edits an existing ad. run builds the same text fields as AdCreationTask, plus
 * ad_id and the ids of images to keep, compresses the new image URIs via the repository, and
 * passes the primary ApiService's editAd call with the callback to repository.enqueueCall. The
 * constructor fixes every input in final fields. Compression and field building run on the thread
 * that calls run, before the call is enqueued.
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
 * Update counterpart of AdCreationTask; also carries the ad id and the
 * ids of existing images to keep.
 */
public final class AdUpdateTask implements Runnable {

    public final AdsRepository     repository;
    public final ArrayList<Uri>    images;
    public final int adId;
    public final int categoryId;
    public final String title;
    public final String description;
    public final long price;
    public final boolean negotiable;
    public final String city;
    public final String locationText;
    public final Integer neighborhoodId;
    public final Double latitude;
    public final Double longitude;
    public final ArrayList<Integer> keepImageIds;
    public final PostAdCallbacks                   callback;

    public AdUpdateTask(AdsRepository repository,
                 ArrayList<Uri> images,
                 int adId, int categoryId, String title, String description,
                 long price, boolean negotiable,
                 String city, String locationText, Integer neighborhoodId,
                 Double latitude, Double longitude, ArrayList<Integer> keepImageIds,
                 PostAdCallbacks callback) {
        this.repository     = repository;
        this.images         = images;
        this.adId           = adId;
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
        this.keepImageIds   = keepImageIds;
        this.callback       = callback;
    }

    @Override
    public final void run() {
        // Only non-null URIs that compress successfully become parts, and the list is empty when
        // images is empty.
        ArrayList<E_2> imageParts = repository.compressImages(images);

        HashMap<String, O_2> params = new HashMap<>();
        // ad_id is always sent as decimal text, with no check on its value, unlike neighborhood_id
        // below.
        params.put("ad_id",       AdsRepository.createTextBody(String.valueOf(adId)));
        params.put("category_id", AdsRepository.createTextBody(String.valueOf(categoryId)));
        params.put("title",       AdsRepository.createTextBody(title));
        params.put("description", AdsRepository.createTextBody(description));
        params.put("price",       AdsRepository.createTextBody(String.valueOf(price)));
        params.put("is_negotiable", AdsRepository.createTextBody(negotiable ? "1" : "0"));
        params.put("city",        AdsRepository.createTextBody(city));
        params.put("location_text", AdsRepository.createTextBody(locationText));
        // The omission rules match creation: a neighborhood id must be positive, and both
        // coordinates must be present and finite to be sent.
        if (neighborhoodId != null && neighborhoodId > 0)
            params.put("neighborhood_id", AdsRepository.createTextBody(String.valueOf(neighborhoodId)));
        if (  latitude  != null && longitude != null
                && Double.isFinite(latitude) && Double.isFinite(longitude)) {
            params.put("latitude",  AdsRepository.createTextBody(String.valueOf(latitude)));
            params.put("longitude", AdsRepository.createTextBody(String.valueOf(longitude)));
        }

        // Null and non-positive ids are filtered out before numbering, so the indexes stay
        // contiguous: [12, null, 0, 7] yields keep_image_ids[0]=12 and keep_image_ids[1]=7.
        ArrayList<O_2> keepList = new ArrayList<>();
        // keepImageIds must not be null, because iterating a null list throws.
        for (Integer id : keepImageIds) {
            if (id != null && id > 0)
                keepList.add(AdsRepository.createTextBody(String.valueOf(id)));
        }
        // One keep_image_ids[i] part per id; none at all when no valid id remains.
        for (int i = 0; i < keepList.size(); i++) params.put("keep_image_ids[" + i + "]", keepList.get(i));

        // The map and parts go to editAd rather than postAd, and the callback is passed to
        // enqueueCall.
        repository.enqueueCall(
                ((ApiService) repository.primary).editAd((java.util.Map) params, E_2.real(imageParts)), callback);
    }
}
