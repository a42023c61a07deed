package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of real estate listings. getItems and getListings return the same list, which is null
 * when the server omits "items".
 */
public class RealEstateListResponse {
    @SerializedName("items") private List<RealEstateListing> items;
    @SerializedName("pagination") private Pagination pagination;

    public List<RealEstateListing> getItems() { return items; }
    public List<RealEstateListing> getListings() { return items; }
    public Pagination getPagination() { return pagination; }

    public static class Pagination {
        @SerializedName("page") private int page;
        @SerializedName("per_page") private int perPage;
        @SerializedName("total") private int total;
        @SerializedName("total_pages") private int totalPages;
        @SerializedName("has_next_page") private boolean hasNextPage;

        /**
         * Reads false when the key is absent, which ends paging.
         */
        public boolean hasNextPage() { return hasNextPage; }
        public boolean hasMore() { return hasNextPage; }
    }
}
