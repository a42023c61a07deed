/*
 * Gson model of a coupon with its code, type, value, usage limits, expiry string and optional
 * store.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class Coupon {
    /**
     * These constants are the two strings compared against the type field; fixed and percentage
     * coupons both keep their amount in the double value field.
     */
    public static final String TYPE_FIXED = "fixed";
    public static final String TYPE_PERCENTAGE = "percentage";

    @SerializedName("id")
    private int id;

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private double value;

    @SerializedName("discount_amount")
    private int discountAmount;

    @SerializedName("max_discount_amount")
    private int maxDiscountAmount;

    @SerializedName("min_order_amount")
    private int minOrderAmount;

    @SerializedName("usage_limit")
    private int usageLimit;

    @SerializedName("used_count")
    private int usedCount;

    @SerializedName("expires_at")
    private String expiresAt;

    /**
     * Boxed, so a coupon with no store reads as null.
     */
    @SerializedName("store_id")
    private Integer storeId;
}
