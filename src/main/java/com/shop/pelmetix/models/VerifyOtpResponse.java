/*
 * Gson-mapped result of an OTP check: each field is filled from the snake_case JSON key named in
 * its annotation, and read-only getters expose the token, user, new-user flag, referral
 * eligibility and referral message.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpResponse {
    @SerializedName("token")         private String token;
    @SerializedName("user")          private User user;
    /**
     * Primitive fields stay false or 0 when their key is absent from the JSON.
     */
    @SerializedName("is_new_user")   private boolean isNewUser;

    @SerializedName("referral_processed")
    private boolean referralProcessed;

    @SerializedName("can_use_referral")
    private boolean canUseReferral;

    @SerializedName("referral_message")
    private String referralMessage;

    @SerializedName("unread_messages")
    private int unreadMessages;

    public final String getToken()           { return token; }
    public final User   getUser()            { return user; }
    public final boolean isNewUser()         { return isNewUser; }
    public final boolean isCanUseReferral()  { return canUseReferral; }
    public final String getReferralMessage() { return referralMessage; }
}
