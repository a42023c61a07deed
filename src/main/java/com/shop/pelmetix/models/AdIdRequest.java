/*
 * Request body that serializes a single ad id under the JSON key ad_id.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AdIdRequest {
    @SerializedName("ad_id")
    private final int adId;

    public AdIdRequest(int adId) {
        this.adId = adId;
    }
}
