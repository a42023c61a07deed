/*
 * Note text and update time read from JSON; only the text has a getter.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class NoteResponse {
    @SerializedName("note_text")
    private String noteText;
    @SerializedName("updated_at")
    private String updatedAt;

    public String getNoteText() { return noteText; }
}
