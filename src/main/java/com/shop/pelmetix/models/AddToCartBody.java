/*
 * Request body for adding a product to the cart with a quantity and an optional variant.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AddToCartBody {
    @SerializedName("product_id")
    private int productId;

    @SerializedName("quantity")
    private int quantity;

    /**
     * Boxed so that a product without variants can pass null.
     */
    @SerializedName("variant_id")
    private Integer variantId;

    public AddToCartBody(int productId, int quantity, Integer variantId) {
        this.productId = productId;
        this.quantity = quantity;
        this.variantId = variantId;
    }
}
