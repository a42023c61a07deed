/*
 * Gson response for a newly created service request, giving its long id, its category and its
 * status.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CreateServiceRequestResponse {
    @SerializedName("request_id")
    private long requestId;

    @SerializedName("category")
    private String category;

    @SerializedName("status")
    private String status;
}
