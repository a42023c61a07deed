/*
 * Gson request body pairing an order id with the delivery code that confirms it.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ConfirmDeliveryBody {
    @SerializedName("order_id")
    private int orderId;

    @SerializedName("delivery_code")
    private String deliveryCode;
}
