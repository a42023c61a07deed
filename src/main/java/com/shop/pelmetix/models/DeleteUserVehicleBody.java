/*
 * Gson request body carrying the id of the user vehicle to delete.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class DeleteUserVehicleBody {
    @SerializedName("id")
    private int id;

    public DeleteUserVehicleBody(int id) {
        this.id = id;
    }
}
