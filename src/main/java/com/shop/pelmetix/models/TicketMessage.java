package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class TicketMessage {

    @SerializedName("id")
    private int id;

    @SerializedName("ticket_id")
    private int ticketId;

    @SerializedName("is_user_message")
    private boolean isUserMessage;

    @SerializedName("is_admin")
    private boolean isAdmin;

    /** Sender type from the API, e.g. "user" or "seller". */
    @SerializedName("sender_type")
    private String senderType;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("admin_id")
    private int adminId;

    @SerializedName("message")
    private String message;

    @SerializedName("created_at")
    private String createdAt;

    public String getMessage()     { return message; }
    public String getCreatedAt()   { return createdAt; }

    /**
     * Whether this message is from the user.
     * Checks senderType first, then falls back to the id and boolean fields.
     */
    public boolean isFromUser() {
        // sender_type wins whenever present, even if the id fields disagree. Any value other than
        // "user" means not from the user.
        if (senderType != null) {
            return "user".equals(senderType);
        }
        // Fallback when sender_type is absent
        if (adminId > 0) return false;
        // Reached only with no positive adminId, so admin_id outranks user_id when both are set.
        if (userId > 0)  return true;
        // Last resort, used only when neither id is positive.
        return isUserMessage && !isAdmin;
    }

    /**
     * Whether this message is from the seller/store owner.
     * Returns true only when sender_type == "seller".
     */
    public boolean isSellerMessage() {
        // False whenever sender_type is absent. The id fallbacks in isFromUser are not used here.
        return "seller".equals(senderType);
    }
}
