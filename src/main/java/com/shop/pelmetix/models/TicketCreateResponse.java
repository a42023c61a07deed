/*
 * Response to ticket creation, carrying the new ticket's id under "ticket_id".
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class TicketCreateResponse {

    @SerializedName("ticket_id")
    private int ticketId;
}
