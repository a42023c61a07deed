/*
 * Gson-mapped pair of seller name and phone. Both getters return the raw strings, which are null
 * when absent.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SellerContact {
    @SerializedName("seller_name") private String sellerName;
    @SerializedName("phone") private String phone;

    public final String getPhone() { return phone; }
    public final String getSellerName() { return sellerName; }
}
