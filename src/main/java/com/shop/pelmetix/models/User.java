/*
 * Gson model of the signed-in user profile. It covers identity, contact, referral and points data
 * and account flags, plus a helper that picks a display name.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    private int id;

    @SerializedName("phone")
    private String phone;

    @SerializedName("name")
    private String name;

    @SerializedName("family")
    private String family;

    @SerializedName("national_code")
    private String nationalCode;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("referral_code")
    private String referralCode;

    @SerializedName("points")
    private int points;

    @SerializedName("is_approved_agent")
    private boolean isApprovedAgent;

    @SerializedName("block_reason")
    private String blockReason;

    @SerializedName("is_blocked")
    private boolean isBlocked;

    @SerializedName("created_at")
    private String createdAt;

    public int getId() { return id; }
    public String getPhone() { return phone; }
    public String getName() { return name; }
    public String getFamily() { return family; }
    public String getNationalCode() { return nationalCode; }
    public String getAvatar() { return avatar; }
    public String getReferralCode() { return referralCode; }
    public int getPoints() { return points; }
    public boolean isApprovedAgent() { return isApprovedAgent; }

    /**
     * Falls back step by step. If name and family are both set, the result is "A B". If only name
     * is set, the result is "A". If name is null, the result is the phone even when family is set.
     */
    public String getFullName() {
        if (name != null && family != null) {
            return name + " " + family;
        } else if (name != null) {
            return name;
        }
        return phone;
    }
}
