/*
 * Gson target for the id and status returned after an ad is created; it exposes no getters.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AdCreateResult {
    @SerializedName("id")
    private int id;

    @SerializedName("status")
    private String status;
}
