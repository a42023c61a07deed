/*
 * Carries the fields of a new address, which Gson turns into a JSON object keyed by each
 * SerializedName; the constructor sets all eleven fields in one call and checks none of them, and
 * no getters are declared.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for adding a new address to the user's list.
 */
public class AddAddressBody {

    @SerializedName("label")
    private String label;

    @SerializedName("address")
    private String address;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("postal_code")
    private String postalCode;

    /**
     * Boxed, so latitude, longitude and isDefault may be null; Gson by default leaves null fields
     * out of the JSON.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("recipient_name")
    private String recipientName;

    @SerializedName("phone")
    private String phone;

    @SerializedName("is_default")
    private Boolean isDefault;

    /**
     * Eight parameters are Strings, so swapping two of them still compiles but sends those values
     * under the wrong keys.
     */
    public AddAddressBody(String label, String address, String province, String city,
                          String district, String postalCode, Double latitude, Double longitude,
                          String recipientName, String phone, Boolean isDefault) {
        this.label = label;
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.postalCode = postalCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.recipientName = recipientName;
        this.phone = phone;
        this.isDefault = isDefault;
    }
}
