/*
 * Gson-mapped page of agency summaries: the items list, paging data and an optional single agent
 * record of the same type.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RealEstateAdvisorListResponse {
    /**
     * Any of these three references is null when its key is absent from the JSON.
     */
    @SerializedName("agent") private RealEstateAdvisor agent;
    @SerializedName("items") private List<RealEstateAdvisor> items;
    @SerializedName("pagination") private Pagination pagination;

    public RealEstateAdvisor getAgent() { return agent; }
    public List<RealEstateAdvisor> getItems() { return items; }
    public Pagination getPagination() { return pagination; }

    public static class Pagination {
        @SerializedName("total") private int total;
        @SerializedName("page") private int page;
        @SerializedName("per_page") private int perPage;
        @SerializedName("total_pages") private int totalPages;
        @SerializedName("has_next_page") private boolean hasNextPage;

        /**
         * hasMore returns the same has_next_page flag as hasNextPage; both give false when the key
         * is missing.
         */
        public boolean hasNextPage() { return hasNextPage; }
        public boolean hasMore() { return hasNextPage; }
    }
}
