/*
 * Carries one national_code value as JSON; it has no constructor or setter here.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class NationalCodeBody {
    @SerializedName("national_code")
    private String nationalCode;
}
