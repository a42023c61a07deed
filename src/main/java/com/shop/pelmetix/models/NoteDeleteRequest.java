/*
 * Holds one listing id, fixed at construction and written to JSON as listing_id.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class NoteDeleteRequest {
    @SerializedName("listing_id")
    private int listingId;

    public NoteDeleteRequest(int listingId) {
        this.listingId = listingId;
    }
}
