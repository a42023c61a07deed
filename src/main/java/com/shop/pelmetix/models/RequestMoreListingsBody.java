/*
 * Gson request body asking for a larger listing quota, giving the number requested and a free-text
 * reason.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class RequestMoreListingsBody {
    @SerializedName("requested_quota") private int requestedQuota;
    @SerializedName("reason") private String reason;

    public RequestMoreListingsBody(int requestedQuota, String reason) {
        this.requestedQuota = requestedQuota;
        this.reason = reason;
    }
}
