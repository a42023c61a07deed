/*
 * Gson-mapped specialist category that may sit under a parent through parentId. A few mutators
 * overwrite its fields in place.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SpecialistCategory {
    @SerializedName("id") private int id;
    @SerializedName("parent_id") private Integer parentId;
    @SerializedName("name") private String name;
    @SerializedName("slug") private String slug;
    @SerializedName("description") private String description;
    @SerializedName("icon") private String icon;
    @SerializedName("image") private String image;
    @SerializedName("sort_order") private int sortOrder;
    @SerializedName("has_children") private Boolean hasChildren;
    @SerializedName("children_count") private Integer childrenCount;

    public final String getIcon()          { return icon; }
    /**
     * Overwrites the icon with a fixed default glyph string, whatever the server sent.
     */
    public final void   resetIcon()        { this.icon = "\u2699\ufe0f"; }
    public final int    getId()            { return id; }
    /**
     * Sets id to 0, the same value a missing id key would produce.
     */
    public final void   resetId()          { this.id = 0; }
    public final String getName()          { return name; }
    public final void   setName(String name) { this.name = name; }
    public final Integer getParentId()     { return parentId; }
    /**
     * Sets parentId to null, the same state as a category sent without a parent_id key.
     */
    public final void   clearParentId()    { this.parentId = null; }
    public final String getDescription()   { return description; }
    public final int    getSortOrder()     { return sortOrder; }

    /**
     * Null-safe text form: a category with no name yields an empty string rather than the text
     * "null".
     */
    @Override public final String toString() { return name != null ? name : ""; }
}
