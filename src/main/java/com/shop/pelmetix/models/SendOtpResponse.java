/*
 * Gson-mapped reply to an OTP request. Because canResendIn is a primitive int, a missing key reads
 * as 0.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SendOtpResponse {
    @SerializedName("phone") private String phone;
    @SerializedName("expires_in") private int expiresIn;
    @SerializedName("can_resend_in") private int canResendIn;

    public final int getCanResendIn() { return canResendIn; }
}
