/*
 * Gson model of an insurance company that exposes only its id and name through getters.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class InsuranceCompany {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
