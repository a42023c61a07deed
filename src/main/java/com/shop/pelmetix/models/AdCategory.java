/*
 * Gson-mapped category node that can nest further categories through children, forming a tree.
 * Each node carries id, name, slug, icon, an optional parentId and sortOrder, and setters can
 * replace any of these after parsing.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdCategory {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("slug")
    private String slug;
    @SerializedName("icon")
    private String icon;
    /**
     * Integer rather than int, so an absent or null parent stays null instead of reading as 0.
     */
    @SerializedName("parent_id")
    private Integer parentId;
    @SerializedName("sort_order")
    private int sortOrder;

    @SerializedName("children")
    private List<AdCategory> children;

    /**
     * Returns the parsed list untyped, so callers cast its elements to AdCategory; it is null when
     * the field was missing.
     */
    public final List getChildren() { return children; }
    public final String getIcon() { return icon; }
    public final int getId() { return id; }
    public final String getName() { return name; }
    public final Integer getParentId() { return parentId; }
    public final String getSlug() { return slug; }
    public final int getSortOrder() { return sortOrder; }
    public final void setIcon(String icon) { this.icon = icon; }
    public final void setId(int id) { this.id = id; }
    public final void setName(String name) { this.name = name; }
    public final void setParentId(Integer parentId) { this.parentId = parentId; }
    public final void setSlug(String slug) { this.slug = slug; }
    public final void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }
}
