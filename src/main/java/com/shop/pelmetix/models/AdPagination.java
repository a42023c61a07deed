package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * Paging of an ad list: the page returned and the last page there is.
 */
public class AdPagination {
    @SerializedName("page") private int page;
    @SerializedName("last_page") private int lastPage;

    public final int getPage() { return page; }
    public final int getLastPage() { return lastPage; }

    /**
     * Used when the response carries no pagination: the list is page 1 of 1.
     */
    public final void setDefaultPage() { page = 1; }
    public final void setDefaultLastPage() { lastPage = 1; }
}
