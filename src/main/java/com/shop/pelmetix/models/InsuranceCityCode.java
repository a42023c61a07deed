/*
 * Gson model pairing a code string with a city name.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class InsuranceCityCode {
    @SerializedName("code")
    private String code;

    @SerializedName("city")
    private String city;
}
