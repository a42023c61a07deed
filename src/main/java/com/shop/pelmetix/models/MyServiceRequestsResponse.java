/*
 * One page of service request summaries, plus paging data and per-status counts, read from JSON
 * with getters only. Pagination exposes just its next-page flag. Each nested object is null when
 * its key is missing, so callers check getPagination() before asking for the next page.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyServiceRequestsResponse {
    @SerializedName("items") private List<ServiceRequestSummary> items;
    @SerializedName("pagination") private Pagination pagination;
    @SerializedName("counts") private Counts counts;

    public static class Pagination {
        @SerializedName("page") private int page;
        @SerializedName("per_page") private int perPage;
        @SerializedName("total") private int total;
        @SerializedName("total_pages") private int totalPages;
        @SerializedName("has_next_page") private boolean hasNextPage;

        /**
         * Primitive, so a missing key reads as false.
         */
        public boolean isHasNextPage() { return hasNextPage; }
    }

    public static class Counts {
        @SerializedName("open") private int open;
        @SerializedName("active") private int active;
        @SerializedName("completed") private int completed;
        @SerializedName("cancelled") private int cancelled;

        /**
         * Primitive counters, so a status missing from the JSON reads as 0.
         */
        public int getOpen() { return open; }
        public int getActive() { return active; }
        public int getCompleted() { return completed; }
        public int getCancelled() { return cancelled; }
    }

    public List<ServiceRequestSummary> getItems() { return items; }
    public Pagination getPagination() { return pagination; }
    public Counts getCounts() { return counts; }
}
