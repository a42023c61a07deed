/*
 * Gson-mapped result of claiming a referral coupon: the new coupon's id, code and expiry, plus
 * referral counters toward the next milestone. Only getCode is public; the other values are
 * deserialised but kept private.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ReferralCouponClaimResponse {
    @SerializedName("coupon_id")
    private int couponId;

    @SerializedName("code")
    private String code;

    @SerializedName("referral_count")
    private int referralCount;

    @SerializedName("granted_coupons")
    private int grantedCoupons;

    @SerializedName("next_milestone")
    private int nextMilestone;

    @SerializedName("needed")
    private int needed;

    @SerializedName("needed_to_next")
    private int neededToNext;

    @SerializedName("expires_at")
    private String expiresAt;

    // Getters
    public String getCode() { return code; }

}
