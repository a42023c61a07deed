/*
 * One page of wallet transactions, with the paging fields used to tell whether more pages remain.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserWalletTransactionsResponse {

    /**
     * The list is read from "transactions" or the alternate key "items".
     */
    @SerializedName(value = "transactions", alternate = {"items"})
    private List<UserWalletTransaction> transactions;

    @SerializedName("total")
    private int total;

    @SerializedName("page")
    private int page;

    @SerializedName("total_pages")
    private int totalPages;

    public List<UserWalletTransaction> getTransactions() { return transactions; }
    /**
     * Same rule as the ticket list: page 1 of 4 is true, page 4 of 4 is false, and 0 of 0 is
     * false.
     */
    public boolean hasMorePages() { return page < totalPages; }
}
