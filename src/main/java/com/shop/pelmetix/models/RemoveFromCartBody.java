/*
 * Gson request body that names the single cart item to remove by its id.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class RemoveFromCartBody {

    @SerializedName("cart_item_id")
    private int cartItemId;

    public RemoveFromCartBody(int cartItemId) { this.cartItemId = cartItemId; }

}
