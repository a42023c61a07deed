/*
 * Request body for creating an order group from cart entries. The constructor sets the cart ids,
 * address id, diamonds to use and note, while payment method and coupon code stay null until their
 * setters are called.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderGroupRequest {
    @SerializedName("cart_ids") private List<Integer> cartIds;
    @SerializedName("address_id") private int addressId;
    @SerializedName("coupon_code") private String couponCode;

    @SerializedName("payment_method") private String paymentMethod;

    @SerializedName("note") private String note;
    @SerializedName("use_diamonds") private int useDiamonds;

    public OrderGroupRequest(
            ArrayList<Integer> cartIds,
            int addressId,
            int useDiamonds,
            String note) {
        // The passed list is stored by reference, not copied.
        this.cartIds = cartIds;
        this.addressId = addressId;
        this.useDiamonds = useDiamonds;
        this.note = note;
    }
    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }
    public void setCouponCode(String couponCode) { this.couponCode = couponCode; }
}
