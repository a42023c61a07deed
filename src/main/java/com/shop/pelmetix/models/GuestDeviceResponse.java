/*
 * Gson response about a guest device: whether it was seen before, its owner if any, and its
 * referral flags. Only canUseReferral has a getter here.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class GuestDeviceResponse {
    @SerializedName("device_already_seen")
    private boolean deviceAlreadySeen;

    /**
     * Boxed, so a device with no owner reads as null rather than 0.
     */
    @SerializedName("owner_user_id")
    private Integer ownerUserId;

    @SerializedName("registration_type")
    private String registrationType;

    @SerializedName("can_use_referral")
    private boolean canUseReferral;

    @SerializedName("has_claimed_referral")
    private boolean hasClaimedReferral;

    public final boolean getCanUseReferral() {
        return this.canUseReferral;
    }

}
