/*
 * Gson-mapped entry for one referred user: display name, the phone_masked string, join time as a
 * raw string and the points awarded for that referral.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ReferralPerson {
    @SerializedName("name")
    private String name;

    @SerializedName("phone_masked")
    private String phoneMasked;

    @SerializedName("joined_at")
    private String joinedAt;

    @SerializedName("points_awarded")
    private int pointsAwarded;

    public String getName() { return name; }
    public String getPhoneMasked() { return phoneMasked; }
    public String getJoinedAt() { return joinedAt; }
    public int getPointsAwarded() { return pointsAwarded; }
}
