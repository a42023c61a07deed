/*
 * Gson model of a category that can nest child categories of the same type and carry an optional
 * parent id. Two methods overwrite server values in place with fixed ones.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("icon")
    private String icon;

    @SerializedName("image")
    private String image;

    /**
     * Children are Category objects too, so the tree is as deep as the JSON makes it.
     */
    @SerializedName("children")
    private List<Category> children;

    @SerializedName("parent_id")
    private Integer parentId;

    @SerializedName("sort_order")
    private int sortOrder;

    public final int getId() {
        return this.id;
    }

    /**
     * Replaces the server id with -1, which callers comparing ids must allow for.
     */
    public final void resetId() {
        this.id = -1;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Overwrites name with a fixed literal, discarding the server value.
     */
    public final void setAllCategoriesName() {
        this.name = "\u0647\u0645\u0647 \u062f\u0633\u062a\u0647\u200c\u0647\u0627";
    }
}
