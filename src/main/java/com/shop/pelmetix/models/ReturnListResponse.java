/*
 * Gson-mapped page of return requests together with paging data.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnListResponse {
    @SerializedName("items") private List<ReturnRequest> items;
    @SerializedName("pagination") private PaginationInfo pagination;

    public List<ReturnRequest> getItems() { return items; }
    /**
     * Returns false when pagination is missing, which keeps it from calling a method on a null
     * PaginationInfo.
     */
    public boolean hasNextPage() { return pagination != null && pagination.hasNextPage(); }
}
