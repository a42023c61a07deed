/*
 * Gson model of the user's coupon counts. Only the overall count is exposed through a getter.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class UserCouponSummary {

    @SerializedName("count")
    private int count;

    @SerializedName("my_coupons_count")
    private int myCouponsCount;

    @SerializedName("referral_coupons_count")
    private int referralCouponsCount;

    @SerializedName("public_coupons_count")
    private int publicCouponsCount;

    @SerializedName("redeemed_count")
    private int redeemedCount;

    public int getCount() {
        return count;
    }
}
