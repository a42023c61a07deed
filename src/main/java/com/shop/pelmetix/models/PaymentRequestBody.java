/*
 * Body for starting a payment for one order or for an order group, together with a mobile number.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * درخواست شروع پرداخت.
 */
public class PaymentRequestBody {
    @SerializedName("order_group_id") private Integer orderGroupId;
    @SerializedName("order_id") private Integer orderId;
    @SerializedName("mobile") private String mobile;

    /**
     * Arguments come as orderId, then orderGroupId, unlike the field order. Both are boxed, so
     * either can be passed as null.
     */
    public PaymentRequestBody(Integer orderId, Integer orderGroupId, String mobile) {
        this.orderId = orderId;
        this.orderGroupId = orderGroupId;
        this.mobile = mobile;
    }
}
