/*
 * Gson response describing the current user's status: whether they exist, are logged in or are
 * blocked, plus a user object and a referral flag. userExists and unreadMessages are deserialized
 * but have no getters here.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CheckUserResponse {
    @SerializedName("user_exists")
    private boolean userExists;

    @SerializedName("is_logged_in")
    private boolean isLoggedIn;

    @SerializedName("is_blocked")
    private boolean isBlocked;

    /**
     * Read through getBlockReason; it stays null when the JSON omits it, whatever isBlocked says.
     */
    @SerializedName("block_reason")
    private String blockReason;

    @SerializedName("unread_messages")
    private int unreadMessages;

    @SerializedName("can_use_referral")
    private boolean canUseReferral;

    @SerializedName("user")
    private User user;

    public final boolean getCanUseReferral() {
        return this.canUseReferral;
    }

    public final String getBlockReason() {
        return this.blockReason;
    }

    public final User getUser() {
        return this.user;
    }

    public final boolean isBlocked() {
        return this.isBlocked;
    }

    public final boolean isLoggedIn() {
        return this.isLoggedIn;
    }
}
