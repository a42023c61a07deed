/*
 * Gson-mapped order id and cancel reason; with no constructor or setters, the fields start at 0
 * and null.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CancelOrderBody {
    @SerializedName("order_id")
    private int orderId;

    @SerializedName("reason")
    private String reason;
}
