/*
 * One page of tickets. The paging fields tell whether more pages can be requested.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketListResponse {

    /**
     * The list is read from "tickets" or, if the server uses it, "items".
     */
    @SerializedName(value = "tickets", alternate = {"items"})
    private List<Ticket> tickets;

    @SerializedName("total")
    private int total;

    @SerializedName("page")
    private int page;

    @SerializedName("total_pages")
    private int totalPages;

    public List<Ticket> getTickets()         { return tickets; }
    /**
     * True only while the current page is below the total. For example, page 2 of 3 is true, page
     * 3 of 3 is false, and an empty response (0 of 0) is false.
     */
    public boolean hasMorePages()            { return page < totalPages; }
}
