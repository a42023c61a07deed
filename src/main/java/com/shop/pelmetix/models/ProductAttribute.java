/*
 * One product attribute, such as a choice offered for variants, with its list of allowed values as
 * Gson reads them.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductAttribute {
    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("display_order") private int displayOrder;
    @SerializedName("is_required") private boolean isRequired;
    @SerializedName("values") private List<AttributeValue> values;

    /**
     * A single allowed value; callers get it by id and text, and its display_order is held but not
     * exposed.
     */
    public static class AttributeValue {
        @SerializedName("id") private int id;
        @SerializedName("value") private String value;
        @SerializedName("display_order") private int displayOrder;
        public int getId() { return id; }
        public String getValue() { return value; }
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public List<AttributeValue> getValues() { return values; }
    public boolean isRequired() { return isRequired; }
}
