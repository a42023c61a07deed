package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * The "pagination" block of a paged list response; only whether a next page exists is read.
 */
public class PaginationInfo {
    /**
     * Reads false when the key is absent, which ends paging.
     */
    @SerializedName("has_next_page") private boolean hasNextPage;

    public boolean hasNextPage() { return hasNextPage; }
    public boolean isHasNextPage() { return hasNextPage; }
}
