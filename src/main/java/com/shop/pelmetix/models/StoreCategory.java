/*
 * Gson model of a store category that can nest: each category may carry a list of child categories
 * of the same type, forming a tree.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCategory {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("icon")
    private String icon;

    @SerializedName("slug")
    private String slug;

    /**
     * Boxed so that a missing or null parent stays null instead of becoming 0.
     */
    @SerializedName("parent_id")
    private Integer parentId;

    @SerializedName("sort_order")
    private int sortOrder;

    @SerializedName("product_count")
    private int productCount;

    @SerializedName("children")
    private List<StoreCategory> children;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public String getIcon() { return icon; }
    public List<StoreCategory> getChildren() { return children; }
    /**
     * False both when the children key was absent (null) and when it was an empty array.
     */
    public boolean hasChildren() { return children != null && !children.isEmpty(); }
    public int getProductCount() { return productCount; }
}
