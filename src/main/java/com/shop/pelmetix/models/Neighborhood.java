package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * Neighborhood of a city, as the neighborhood list, detection and home data give it.
 */
public class Neighborhood {
    @SerializedName("id") private int id;
    @SerializedName("name") private String name;

    public final int getId() { return id; }
    public final String getName() { return name; }
}
