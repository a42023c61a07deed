/*
 * Response to a payment cancellation, holding the payment id with its new and previous status
 * strings.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class PaymentCancelData {
    @SerializedName("payment_id") private Integer paymentId;
    @SerializedName("status") private String status;
    @SerializedName("previous_status") private String previousStatus;
}
