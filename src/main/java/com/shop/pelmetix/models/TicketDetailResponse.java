/*
 * Response for a single ticket: the ticket itself plus its message list. Either may be null if its
 * key is missing.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketDetailResponse {

    @SerializedName("ticket")
    private Ticket ticket;

    @SerializedName("messages")
    private List<TicketMessage> messages;

    public Ticket getTicket()              { return ticket; }
    public List<TicketMessage> getMessages(){ return messages; }
}
