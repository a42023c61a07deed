/*
 * Request body for a top-up: an amount in toman and a mobile number, both set at construction.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class UserTopupRequestBody {

    @SerializedName("amount_toman")
    private int amountToman;

    @SerializedName("mobile")
    private String mobile;

    public UserTopupRequestBody(int amountToman, String mobile) {
        this.amountToman = amountToman;
        this.mobile = mobile;
    }
}
