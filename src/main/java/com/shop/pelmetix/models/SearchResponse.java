/*
 * Gson-mapped search result holding a page of products, a page of stores and a list of recent
 * suggestion strings. Only the store page is exposed, as a raw PaginatedData.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {
    @SerializedName("products") private PaginatedData<Product> products;
    @SerializedName("stores") private PaginatedData<Store> stores;
    @SerializedName("recent_suggestions") private List<String> recentSuggestions;

    public final PaginatedData getStores() { return stores; }
}
