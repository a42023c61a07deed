/*
 * Wrapper for the categories list, which is returned raw-typed and is null when the key is
 * missing.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecialistCategoriesResponse {
    @SerializedName("categories") private List<SpecialistCategory> categories;

    public final List getCategories() { return categories; }
}
