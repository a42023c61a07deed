/*
 * Gson request body for reporting an ad; its fields are final and set once in the constructor.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ReportAdRequest {

    @SerializedName("ad_id")
    private final int adId;

    @SerializedName("reason")
    private final String reason;

    @SerializedName("description")
    private final String description;

    /**
     * Parameters come in the order reason, adId, description, so swapping the two strings still
     * compiles.
     */
    public ReportAdRequest(String reason, int adId, String description) {
        this.adId = adId;
        this.reason = reason;
        this.description = description;
    }
}
