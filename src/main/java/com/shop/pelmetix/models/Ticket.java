/*
 * Gson model of a support ticket. It turns the raw category and status codes into Persian display
 * labels and tells whether the ticket is still in an active state.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class Ticket {

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    /**
     * Boxed so a ticket not tied to a store keeps null instead of 0.
     */
    @SerializedName("store_id")
    private Integer storeId;

    @SerializedName("subject")
    private String subject;

    @SerializedName("category")
    private String category;

    @SerializedName("status")
    private String status;

    @SerializedName("priority")
    private String priority;

    @SerializedName("last_message")
    private String lastMessage;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    public int getId()                { return id; }
    public String getSubject()        { return subject; }
    public String getStatus()         { return status; }
    public String getLastMessage()    { return lastMessage; }
    public String getCreatedAt()      { return createdAt; }

    /** Persian category label for display. */
    public String getCategoryLabel() {
        // A null category gets the same label as the "other" code.
        if (category == null) return "سایر";
        switch (category) {
            case "complaint":  return "شکایت";
            case "question":   return "سؤال";
            case "suggestion": return "پیشنهاد";
            case "request":    return "درخواست";
            case "other":      return "سایر";
            // Unknown codes are returned as they are; for example, "billing" displays as
            // "billing".
            default:           return category;
        }
    }

    /** Persian status label. */
    public String getStatusLabel() {
        // Unlike the category, a null status gets its own separate label instead of the label of a
        // known code.
        if (status == null) return "نامشخص";
        switch (status) {
            case "open":     return "باز";
            case "answered": return "پاسخ‌داده‌شده";
            case "closed":   return "بسته‌شده";
            default:         return status;
        }
    }

    /**
     * Whether this ticket is open or answered.
     */
    public boolean isAwaitingReply() {
        // Calling equals on the literals keeps this null-safe: a null status or "closed" gives
        // false.
        return "open".equals(status) || "answered".equals(status);
    }
}
