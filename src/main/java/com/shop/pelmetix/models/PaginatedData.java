/*
 * Generic page wrapper around a list of T that carries both page-number and cursor fields.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaginatedData<T> {
    @SerializedName("items") private List<T> items;
    @SerializedName("page") private int page;
    @SerializedName("per_page") private int perPage;
    @SerializedName("total") private int total;
    @SerializedName("total_pages") private int totalPages;
    @SerializedName("next_cursor") private String nextCursor;
    @SerializedName("has_more") private boolean hasMore;

    public List<T> getItems() { return items; }
    public int getTotal() { return total; }
    /**
     * Either signal is enough. Page 2 of 5 gives true even without has_more. If page and
     * total_pages are both absent, both are 0 and has_more alone decides.
     */
    public boolean hasMore() { return hasMore || page < totalPages; }
}
