/*
 * Gson request body carrying only the id of the address to delete, set by the constructor.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class DeleteAddressBody {
    @SerializedName("address_id")
    private int addressId;

    public DeleteAddressBody(int addressId) {
        this.addressId = addressId;
    }
}
