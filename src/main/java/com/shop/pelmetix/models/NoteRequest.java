/*
 * Pairs a listing id with note text, both fixed by the constructor and written as listing_id and
 * note_text.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class NoteRequest {
    @SerializedName("listing_id")
    private int listingId;
    @SerializedName("note_text")
    private String noteText;

    public NoteRequest(int listingId, String noteText) {
        this.listingId = listingId;
        this.noteText = noteText;
    }
}
