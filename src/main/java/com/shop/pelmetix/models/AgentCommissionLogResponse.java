package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of an agent's commission log.
 */
public class AgentCommissionLogResponse {
    @SerializedName("items") private List<AgentCommissionLogItem> items;
    @SerializedName("pagination") private Pagination pagination;

    /**
     * Returns the stored list itself, which is null when the server omits "items".
     */
    public final List getItems() { return items; }
    public final Pagination getPagination() { return pagination; }

    public static class Pagination {
        @SerializedName("page") private int page;
        @SerializedName("per_page") private int perPage;
        @SerializedName("total") private int total;
        @SerializedName("total_pages") private int totalPages;
        @SerializedName("has_next_page") private boolean hasNextPage;

        /**
         * Reads false when the key is absent, which ends paging.
         */
        public boolean hasMore() { return hasNextPage; }
    }
}
