/*
 * Gson response to a heartbeat, carrying the unread-message count and the server time as a string.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class HeartbeatResponse {
    @SerializedName("unread_messages")
    private int unreadMessages;

    @SerializedName("server_time")
    private String serverTime;
}
