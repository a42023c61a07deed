/*
 * Gson target for one page of wallet transactions with total, page and limit. Only the item list
 * is exposed, and it is untyped, so callers cast its entries to AgentWalletTransaction.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentWalletTransactionsResponse {

    @SerializedName("items")
    private List<AgentWalletTransaction> items;

    @SerializedName("total")
    private int total;

    @SerializedName("page")
    private int page;

    @SerializedName("limit")
    private int limit;

    public final List getItems() { return items; }
}
