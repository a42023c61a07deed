/*
 * Gson target for one page of ads: items holds the Ad entries and pagination holds the
 * AdPagination details. getItems returns the list untyped.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdListResponse {
    @SerializedName("items")
    private List<Ad> items;

    @SerializedName("pagination")
    private AdPagination pagination;

    public final List getItems() { return items; }
    public final AdPagination getPagination() { return pagination; }
}
