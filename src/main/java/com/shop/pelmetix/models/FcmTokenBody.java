/*
 * Gson request body pairing an fcm token with a device id, both set by the constructor.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class FcmTokenBody {
    @SerializedName("fcm_token")
    private String fcmToken;

    @SerializedName("device_id")
    private String deviceId;

    public FcmTokenBody(String fcmToken, String deviceId) {
        this.fcmToken = fcmToken;
        this.deviceId = deviceId;
    }
}
