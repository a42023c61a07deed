/*
 * Gson-mapped state of a special offer account. It holds block and verification flags, a masked
 * national code, points, a referral code and counts, invite progress, quota figures, and lists of
 * referrals, past special purchases and government-priced products.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecialOfferData {

    /**
     * Every counter and flag is a primitive, so a missing key reads as 0 or false. Only the three
     * lists and the two strings can be null.
     */
    @SerializedName("special_blocked")            private boolean specialBlocked;
    @SerializedName("government_verified")        private boolean governmentVerified;
    @SerializedName("national_code_masked")       private String nationalCodeMasked;
    @SerializedName("points")                     private int points;
    @SerializedName("referral_code")              private String referralCode;
    @SerializedName("referral_count")             private int referralCount;
    @SerializedName("referral_points_earned")     private int referralPointsEarned;
    @SerializedName("progress_filled")            private int progressFilled;
    @SerializedName("progress_needed")            private int progressNeeded;
    @SerializedName("bonus_quota")                private int bonusQuota;
    @SerializedName("admin_extra_quota")          private int adminExtraQuota;
    @SerializedName("quota_total")                private int quotaTotal;
    @SerializedName("quota_used")                 private int quotaUsed;
    @SerializedName("quota_available")            private int quotaAvailable;
    @SerializedName("referrals")                  private List<ReferralPerson> referrals;
    @SerializedName("purchase_history")           private List<SpecialPurchaseHistory> purchaseHistory;
    @SerializedName("government_products")        private List<SpecialProductInfo> governmentProducts;

    public final int getProgressFilled() { return progressFilled; }

    public final int getProgressNeeded() { return progressNeeded; }

    /** Invites still missing to the next milestone, for example 1 when 2 of 3 are done. */
    public final int getInvitesRemaining() { return progressNeeded - progressFilled; }

    /**
     * List getters return the stored lists themselves, raw-typed. Callers cast the elements to
     * ReferralPerson, SpecialPurchaseHistory or SpecialProductInfo and get null when a key was
     * absent.
     */
    public final List getReferrals() { return referrals; }

    public final int getBonusQuota() { return bonusQuota; }

    public final int getAdminExtraQuota() { return adminExtraQuota; }

    /**
     * The available quota is read straight from the server rather than computed here from the
     * total and used figures.
     */
    public final int getQuotaAvailable() { return quotaAvailable; }

    public final String getReferralCode() { return referralCode; }

    public final int getReferralCount() { return referralCount; }

    public final List getGovernmentProducts() { return governmentProducts; }

    public final List getPurchaseHistory() { return purchaseHistory; }

    public final boolean isSpecialBlocked() { return specialBlocked; }
}
