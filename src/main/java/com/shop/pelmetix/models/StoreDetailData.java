/*
 * Wrapper for a response whose JSON object holds a single "store" object, which is parsed into
 * Store.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class StoreDetailData {

    @SerializedName("store")
    private Store store;

    public Store getStore() { return store; }
}
