/*
 * Gson response to validating a coupon, holding the validity flag, the discount details, the new
 * total and an error text.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CouponValidationResponse {
    @SerializedName("valid")
    private boolean valid;

    @SerializedName("coupon_code")
    private String couponCode;

    @SerializedName("description")
    private String description;

    @SerializedName("discount_type")
    private String discountType;

    @SerializedName("discount_value")
    private double discountValue;

    @SerializedName("discount_amount")
    private int discountAmount;

    @SerializedName("new_total")
    private int newTotal;

    @SerializedName("min_order_amount")
    private int minOrderAmount;

    @SerializedName("error")
    private String error;

    public final String getCouponCode() {
        return this.couponCode;
    }

    /**
     * Lets a caller overwrite the code returned by the server.
     */
    public final void setCouponCode(String code) {
        this.couponCode = code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getDiscountAmount() {
        return this.discountAmount;
    }

    public final boolean isValid() {
        return this.valid;
    }

    /**
     * Returns the error field, so the message is null unless the JSON carried an error.
     */
    public final String getMessage() {
        return this.error;
    }

}
