/*
 * A row read from JSON that combines listing details with note text and its update time; it has no
 * accessors here.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class NoteListItem {
    @SerializedName("listing_id")
    private int listingId;
    @SerializedName("title")
    private String title;
    @SerializedName("transaction_type")
    private String transactionType;
    @SerializedName("status")
    private String status;
    /**
     * long rather than int, so prices above about 2.1 billion fit; a missing key reads as 0.
     */
    @SerializedName("price")
    private long price;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("property_type")
    private String propertyType;
    @SerializedName("city")
    private String city;
    @SerializedName("note_text")
    private String noteText;
    @SerializedName("updated_at")
    private String updatedAt;
}
