/*
 * Gson-mapped result of acting on a request: its long id, new status and an optional rating.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class RequestActionResponse {
    @SerializedName("request_id") private long requestId;
    @SerializedName("status") private String status;
    @SerializedName("rating") private Integer rating;
}
