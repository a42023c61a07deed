/*
 * Gson-mapped referral dashboard: referral and granted-coupon counts, claim quota, national code
 * verification, progress toward the next milestone, and lists of recent referrals and granted
 * coupons. Getter names differ from the JSON keys. getProgress returns progress_filled,
 * getRemaining returns progress_needed, getAvailableCount returns coupons_available_to_claim and
 * getCoupons returns the granted_coupons list.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralStatus {

    @SerializedName("referral_count") private int referralCount;
    @SerializedName("granted_coupons_count") private int grantedCouponsCount;
    @SerializedName("quota_used") private int quotaUsed;
    @SerializedName("quota_total") private int quotaTotal;
    @SerializedName("quota_available") private int quotaAvailable;
    @SerializedName("national_code_verified") private boolean nationalCodeVerified;
    @SerializedName("national_code_masked") private String nationalCodeMasked;
    /**
     * These lists stay null, not empty, when their keys are absent, so callers of getCoupons
     * should null-check.
     */
    @SerializedName("recent_referrals") private List<RecentReferral> recentReferrals;
    @SerializedName("granted_coupons") private List<GrantedCoupon> grantedCoupons;
    @SerializedName("next_milestone") private int nextMilestone;
    @SerializedName("progress_filled") private int progressFilled;
    @SerializedName("progress_needed") private int progressNeeded;
    @SerializedName("coupons_available_to_claim") private int couponsAvailableToClaim;

    public int getReferralCount() { return referralCount; }
    public int getGrantedCount() { return grantedCouponsCount; }
    public List<GrantedCoupon> getCoupons() { return grantedCoupons; }
    public int getNextMilestone() { return nextMilestone; }
    public int getProgress() { return progressFilled; }
    /**
     * Returns progress_needed as sent; nothing here derives it from progressFilled or
     * nextMilestone.
     */
    public int getRemaining() { return progressNeeded; }
    public int getAvailableCount() { return couponsAvailableToClaim; }

    /**
     * One granted coupon: its code, the referral count that earned it, expiry, usage, redemption
     * time and a status label string supplied in the JSON.
     */
    public static class GrantedCoupon {
        @SerializedName("id") private int id;
        @SerializedName("code") private String code;
        @SerializedName("source_referral_count") private int sourceReferralCount;
        @SerializedName("granted_at") private String grantedAt;
        @SerializedName("expires_at") private String expiresAt;
        @SerializedName("used_count") private int usedCount;
        @SerializedName("redeemed_at") private String redeemedAt;
        @SerializedName("is_active") private boolean isActive;
        @SerializedName("status_label") private String statusLabel;

        public String getCode() { return code; }
        public int getSourceReferralCount() { return sourceReferralCount; }
        public String getExpiresAt() { return expiresAt; }
        public String getStatusLabel() { return statusLabel; }
    }

    /**
     * Recent referral entry whose fields are private and have no accessors in this class.
     */
    public static class RecentReferral {
        @SerializedName("referred_name") private String referredName;
        @SerializedName("referred_at") private String referredAt;
        @SerializedName("points_awarded") private int pointsAwarded;

    }
}
