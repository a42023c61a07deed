/*
 * Request body that sets a cart line, given by its id, to a quantity.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class UpdateCartItemBody {

    @SerializedName("cart_item_id")
    private int cartItemId;

    @SerializedName("quantity")
    private int quantity;

    public UpdateCartItemBody(int cartItemId, int quantity) {
        this.cartItemId = cartItemId;
        this.quantity = quantity;
    }
}
