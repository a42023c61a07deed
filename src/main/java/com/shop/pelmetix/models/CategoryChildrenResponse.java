/*
 * Gson response listing the categories under one parent, with that parent's id alongside the list.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryChildrenResponse {
    @SerializedName("categories")
    private List<Category> categories;

    @SerializedName("parent_id")
    private int parentId;
}
