/*
 * Gson model of a city with its province and optional coordinates. Each reset or setDefault method
 * overwrites one field with a fixed value, so a caller building a fallback city must call every
 * one it needs.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CityInfo {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("province")
    private String province;

    @SerializedName("province_id")
    private int provinceId;

    /**
     * Boxed Double, so absent coordinates stay null rather than 0.0.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("slug")
    private String slug;

    public final int getId() {
        return this.id;
    }

    public final void resetId() {
        // Sets id to the fixed value 1, replacing whatever was deserialized.
        this.id = 1;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDefaultName() {
        this.name = "زنجان";
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setDefaultProvince() {
        this.province = "زنجان";
    }

    public final String getSlug() {
        return this.slug;
    }

    public final void setDefaultSlug() {
        this.slug = "zanjan";
    }

    /**
     * A city whose name is null converts to an empty string instead of the text "null", for
     * example when it is shown in a list.
     */
    @Override
    public final String toString() {
        return this.name != null ? this.name : "";
    }
}
