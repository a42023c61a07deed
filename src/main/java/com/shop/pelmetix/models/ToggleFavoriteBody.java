/*
 * Request body that names a product by id for a favorite toggle.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ToggleFavoriteBody {

    @SerializedName("product_id")
    private int productId;

    public ToggleFavoriteBody(int productId) {
        this.productId = productId;
    }
}
