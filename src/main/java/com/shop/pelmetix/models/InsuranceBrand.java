package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * Vehicle brand offered for one insurance vehicle type.
 */
public class InsuranceBrand {
    @SerializedName("id") private int id;
    @SerializedName("name") private String name;

    public final int getId() { return id; }
    public final String getName() { return name; }
}
