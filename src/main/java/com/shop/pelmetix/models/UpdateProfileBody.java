/*
 * Request body for a profile edit. It is filled through setters, and any field left unset stays
 * null, so Gson's default settings leave it out of the JSON.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileBody {

    @SerializedName("name")
    private String name;

    @SerializedName("family")
    private String family;

    @SerializedName("national_code")
    private String nationalCode;

    @SerializedName("avatar")
    private String avatar;

    public void setName(String name) {
        this.name = name;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
