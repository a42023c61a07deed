/*
 * Request body that names a store for a favorite toggle. The id must be set through the setter, or
 * it is sent as 0.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ToggleFavoriteStoreBody {

    @SerializedName("store_id")
    private int storeId;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
