/*
 * Gson request body holding only the id of the cart to clear.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ClearCartBody {
    @SerializedName("cart_id")
    private int cartId;
}
