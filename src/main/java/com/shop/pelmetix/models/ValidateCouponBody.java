/*
 * Request body for checking a coupon code against an order amount, with an optional store.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ValidateCouponBody {

    @SerializedName("code")
    private String code;

    @SerializedName("order_amount")
    private int orderAmount;

    /**
     * Boxed so a check with no store can pass null, which Gson's default settings leave out of the
     * JSON.
     */
    @SerializedName("store_id")
    private Integer storeId;

    public ValidateCouponBody(String code, int orderAmount, Integer storeId) {
        this.code = code;
        this.orderAmount = orderAmount;
        this.storeId = storeId;
    }
}
