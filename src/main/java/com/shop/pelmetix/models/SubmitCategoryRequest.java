/*
 * Request body for submitting a new category suggestion. The three values are fixed at
 * construction and serialized under their JSON keys.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SubmitCategoryRequest {

    @SerializedName("name")
    private final String name;

    /**
     * A null parent, like a null note, is left out of the JSON under Gson's default settings.
     */
    @SerializedName("parent_id")
    private final Integer parentId;

    @SerializedName("note")
    private final String note;

    public SubmitCategoryRequest(String name, Integer parentId, String note) {
        this.name     = name;
        this.parentId = parentId;
        this.note     = note;
    }
}
