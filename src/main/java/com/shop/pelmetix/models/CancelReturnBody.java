/*
 * Gson request body that pairs a return id with a reason; both are set once by the constructor and
 * the class offers no setters.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CancelReturnBody {
    @SerializedName("return_id")
    private int returnId;

    @SerializedName("reason")
    private String reason;

    public CancelReturnBody(int returnId, String reason) {
        this.returnId = returnId;
        this.reason = reason;
    }
}
