/*
 * Gson request body for placing an order from a cart to an address, with payment, delivery slot,
 * coupon and optional extras.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CreateOrderBody {
    @SerializedName("address_id")
    private int addressId;

    @SerializedName("cart_id")
    private int cartId;

    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("delivery_date")
    private String deliveryDate;

    @SerializedName("delivery_time_slot")
    private String deliveryTimeSlot;

    /**
     * Boxed fields such as isExpress and useDiamonds stay null when unset, and Gson then drops
     * them from the JSON under its default settings.
     */
    @SerializedName("is_express")
    private Boolean isExpress;

    @SerializedName("note")
    private String note;

    @SerializedName("coupon_code")
    private String couponCode;

    @SerializedName("use_diamonds")
    private Integer useDiamonds;
}
