/*
 * Request body naming the payment to cancel and the reason; both fields are final and set once in
 * the constructor.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class PaymentCancelBody {
    @SerializedName("payment_id") private final int paymentId;
    @SerializedName("reason") private final String reason;

    public PaymentCancelBody(int paymentId, String reason) {
        this.paymentId = paymentId;
        this.reason = reason;
    }
}
