/*
 * Read-only id and name pair filled from JSON; id is an Integer, so a missing key leaves it null.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class InsuranceModel {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
